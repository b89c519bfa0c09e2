/*
 * Dispatches taps on the home screen's controls using the action code fixed at construction,
 * working on the hosting activity's web view, analytics and fragments. Action 0 navigates back in
 * the web view and 1 pulls page metadata for sharing. Actions 2 and 5 open the app info and
 * scanner screens, 3 logs a header click and loads the site root, and 4 overlays the search
 * fragment. Any other code defers to the activity's back handling.
 */
package app.webbridge

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bootstrap.DeviceIdStore
import app.search.SearchFragment
import app.ui.common.AppUtils
import com.jalledor.android.R
import com.jalledor.android.ui.appinfo.AppInfoActivity
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.scanner.ScannerActivity

class HomeClickListener(private val activity: HomeActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.apply {
                    val webView = binding.webView
                    val webViewHistory = webView.copyBackForwardList()
                    // At the first history entry nothing happens, not even hiding the loader.
                    if (webViewHistory.currentIndex > 0) {
                        progressLoader.hide()
                        val url = webView.url
                        if (url?.contains("/checkout") == true) {
                            // From checkout, jump straight back to the cart page in the history
                            var routeTo: Int? = null
                            val backForwardSize = webViewHistory.size
                            for (i in 0 until backForwardSize) {
                                val historyEntry = webViewHistory.getItemAtIndex(i)
                                val entryUrl = historyEntry.url
                                if (entryUrl.contains("/cart")) {
                                    // The offset is relative to the current entry. With the cart
                                    // at index 2 and checkout current at index 5, routeTo is -3,
                                    // three steps back. The earliest cart entry in the history
                                    // wins.
                                    routeTo = i - webViewHistory.currentIndex
                                    break
                                }
                            }
                            // If no history entry contains /cart, the tap only hides the loader.
                            if (routeTo != null) webView.goBackOrForward(routeTo)
                        } else {
                            // Unlike the checkout jump, a plain back step marks the activity as
                            // loading.
                            isLoading = true
                            webView.goBack()
                        }
                    }
                }
            }

            1 -> {
                activity.apply {
                    // prepareShare runs on every page, but metadata is requested only on product
                    // URLs.
                    prepareShare()
                    val webView = binding.webView
                    val url = webView.url
                    if (url?.contains("/products") == true) {
                        // Read the product page's Open Graph tags and hand them to the app
                        webView.evaluateJavascript(
                            """
                                    (function() {
                                        var meta = {
                                            type: document.querySelector('meta[property="og:type"]')?.content || "",
                                            title: document.querySelector('meta[property="og:title"]')?.content || document.title,
                                            description: document.querySelector('meta[property="og:description"]')?.content || "",
                                            image: document.querySelector('meta[property="og:image"]')?.content || "",
                                            url: document.querySelector('meta[property="og:url"]')?.content || "",
                                        };
                                        AndroidInterface.receiveMetaData(JSON.stringify(meta));
                                    })();
                                """.trimIndent(), null
                        )
                    }
                }
            }

            2 -> {
                activity.apply {
                    this.startActivity(Intent(this, AppInfoActivity::class.java))
                }
            }

            3 -> {
                activity.apply {
                    val bundle = Bundle().apply { putString("device_uuid", DeviceIdStore.getOrCreateDeviceId()) }
                    // The event is logged before openUrlIfConnected is called, whatever that call
                    // then does.
                    fbAnalytics.firebaseAnalytics.logEvent("fiveBelowHeaderClick", bundle)
                    openUrlIfConnected(AppUtils.baseUrl + "/")
                }
            }

            4 -> {
                activity.apply {
                    // The bottom navigation is hidden before the search fragment is added, and the
                    // fragment receives closeSearchScreen as a function reference.
                    binding.bottomNavigation.visibility = View.GONE
                    AppUtils.replaceFragment(
                        tag = "search_screen_tag",
                        fragmentManager = supportFragmentManager,
                        fragment = SearchFragment(this::closeSearchScreen),
                        containerId = R.id.home_container
                    )
                }
            }

            5 -> {
                activity.apply {
                    this.startActivity(Intent(this, ScannerActivity::class.java))
                }
            }

            else -> {
                activity.handleBackPress()
            }
        }
    }
}
