/*
 * Turns emitted values into UI. Cart states update the bottom navigation's cart badge and can
 * reload the web view. Detail page paths open a web view screen with a slide-in animation. Both
 * classes are FlowCollector objects, so each emit runs in the coroutine that collects the flow.
 */
package app.webbridge

import android.app.ActivityOptions
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalledor.android.R
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.webview.WebViewActivity
import app.dialog.HomeUiState
import app.dialog.PageType
import app.ui.common.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/** Updates the cart badge and reloads product pages from the collected cart state. */
internal class HomeStateCollector(private val activity: HomeActivity) : FlowCollector<HomeUiState> {

    override suspend fun emit(value: HomeUiState) {
        val newCount = value.count
        activity.binding.bottomNavigation.getOrCreateBadge(R.id.item_cart).apply {
            // A count of zero hides the badge; a negative count is shown as 0 because of maxOf.
            if (newCount != 0) {
                isVisible = true
                maxCharacterCount = 99
                number = maxOf(0, newCount)
                badgeTextColor = activity.resources.getColor(R.color.orange, activity.theme)
                backgroundColor = activity.resources.getColor(R.color.jalledor_white, activity.theme)
            } else {
                isVisible = false
            }
        }

        AppUtils.logMessage("Count: ${value.count}")
        // The web view reloads on every product detail page state, even when the count is
        // unchanged.
        if (value.pageType == PageType.PDP) {
            activity.binding.webView.reload()
        }
    }
}

/** Opens the emitted detail page path in a web view screen. */
internal class DetailPageCollector(private val fragment: Fragment) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        AppUtils.logMessage("navigateToDetailPage triggered: $value")
        // Null paths are only logged; requireContext throws if the fragment is no longer attached.
        if (value != null) {
            val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
            intent.putExtra("extra_url", AppUtils.resolveUrl(value))
            val options = ActivityOptions.makeCustomAnimation(fragment.requireContext(), R.anim.slide_in_bottom, R.anim.stay)
            fragment.requireActivity().startActivity(intent, options.toBundle())
        }
    }
}
