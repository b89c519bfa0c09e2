/*
 * Wraps a shimmer placeholder layout in a frame, inflating it once at construction and exposing
 * its view binding.
 */
package com.jalledor.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalledor.android.R
import com.jalledor.android.databinding.WidgetShimmerBarViewBinding

class ShimmerBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: WidgetShimmerBarViewBinding

    init {
        // Inflated without a parent and not attached, so it is added explicitly below; the cast
        // fails if the layout root is not a ShimmerFrameLayout.
        val shimmerView = LayoutInflater.from(context).inflate(R.layout.widget_shimmer_bar_view, null, false)

        if (shimmerView == null) throw NullPointerException("rootView")
        val layout = shimmerView as ShimmerFrameLayout
        binding = WidgetShimmerBarViewBinding(layout, layout)

        addView(layout)
    }

}
