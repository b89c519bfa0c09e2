/*
 * Binds the web home screen. inflate() inflates the layout with no parent and casts its root to
 * ConstraintLayout, then construction looks up each view by id into a final field. A missing id
 * fails with a NullPointerException, and a root of another type with a ClassCastException. Both
 * happen while the binding is built, not on first use.
 */
package databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalledor.android.R

/** View binding of R.layout.activity_home (the web home). */
class HomeBinding private constructor(val root: ConstraintLayout) {
    /**
     * Properties initialise in declaration order during construction, so every lookup runs once,
     * before inflate() returns.
     */
    val webView: WebView = root.findViewById(R.id.webView)!!
    val bottomNavigation: BottomNavigationView = root.findViewById(R.id.bottomNavigation)!!
    /** The shop sheet's container. */
    val bottomSheetShop: FrameLayout = root.findViewById(R.id.fragmentContainer)!!
    val backButton: AppCompatImageView = root.findViewById(R.id.backButton)!!
    val redirectButton: AppCompatImageView = root.findViewById(R.id.redirectButton)!!
    val ivScanner: AppCompatImageView = root.findViewById(R.id.ivScanner)!!
    val ivNotification: AppCompatImageView = root.findViewById(R.id.ivNotification)!!
    val ivAccount: AppCompatImageView = root.findViewById(R.id.ivAccount)!!
    val zipcode: LinearLayout = root.findViewById(R.id.zipcode)!!
    val searchText: AppCompatTextView = root.findViewById(R.id.searchText)!!
    val titleText: AppCompatTextView = root.findViewById(R.id.titleText)!!
    val toolbarIcon: AppCompatImageView = root.findViewById(R.id.toolbarIcon)!!
    val doneButton: AppCompatButton = root.findViewById(R.id.doneButton)!!
    val shareButton: AppCompatImageView = root.findViewById(R.id.shareButton)!!

    /**
     * The constructor is private, so this is the only way to obtain a binding.
     */
    companion object {
        fun inflate(inflater: LayoutInflater) =
            HomeBinding(inflater.inflate(R.layout.activity_home, null, false) as ConstraintLayout)
    }
}
