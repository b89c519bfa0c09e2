/*
 * Inflates the web view screen and looks up the web view, the shimmer bar and the toolbar's back
 * button while the object is built. Each lookup is asserted non-null with !!, so a missing id
 * throws at inflate time, not at first use.
 */
package com.jalledor.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalledor.android.R
import com.jalledor.android.core.customviews.ShimmerBarView

/** View binding of R.layout.activity_web_view, with its toolbar. */
class ActivityWebViewBinding private constructor(val root: ConstraintLayout) {
    val webView: WebView = root.findViewById(R.id.webView)!!
    val shimmerBar: ShimmerBarView = root.findViewById(R.id.shimmerBar)!!
    val toolbar = Toolbar(root.findViewById(R.id.toolbar)!!)

    class Toolbar(val root: View) {
        val backButton: AppCompatImageView = root.findViewById(R.id.backButton)!!
    }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityWebViewBinding(inflater.inflate(R.layout.activity_web_view, null, false) as ConstraintLayout)
    }
}
