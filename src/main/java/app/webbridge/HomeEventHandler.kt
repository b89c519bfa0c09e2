/*
 * Routes values from the home screen's observers to handlers that update the HomeActivity they
 * belong to. invoke picks a handler by kind and casts the value to that handler's type, so kind
 * must match the source the handler was registered on. The handlers share the activity's flags
 * (wasPaused, isWebReady, hasLaunched, isLoading, scrollPosition). The location handlers use them
 * to start the web view once. Web view events use them to save and restore the scroll and to
 * rebuild the toolbar, back button and share button from the history and URL.
 */
package app.webbridge

import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import com.jalledor.android.R
import com.jalledor.android.data.model.ShareMetaInfo
import com.jalledor.android.ui.home.HomeActivity
import app.checkout.CheckoutFragment
import app.ui.common.AppUtils
import app.bootstrap.DeviceIdStore
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles events delivered to the home screen: sharing, location, web view state and the payment
 * sheet. As an observer function, kind picks the method in the order they are written here.
 */
internal class HomeEventHandler(private val activity: HomeActivity, private val kind: Int = 0) : (Any?) -> Unit {

    /**
     * A kind outside 0 to 5 is handled as a payment sheet request; for kind 1 a null value fails
     * the cast to Boolean and throws.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onProductShare(value as ShareMetaInfo?)
            1 -> onOrdersVisibilityChanged(value as Boolean)
            2 -> onLocationEnabledChanged(value as Boolean?)
            3 -> onLocationError(value as Exception?)
            4 -> onLocationReceived(value as Location?)
            5 -> onViewEvent(value as ViewEvent?)
            else -> onPaymentSheetRequested(value as String?)
        }
    }

    fun onProductShare(payload: ShareMetaInfo?) : Unit {
        if (payload != null) {
            Toast.makeText(activity, "Preparing to share...", Toast.LENGTH_SHORT).show()
            val productTitle = payload.title
            val productUrl = payload.url
            if (productTitle != null && productUrl != null) {
                val parsedUrl = Uri.parse(productUrl)
                val normalizedPath = parsedUrl.encodedPath
                val normalizedQuery = parsedUrl.encodedQuery?.let { "?${it}" } ?: ""
                val finalUrl = "${normalizedPath}$normalizedQuery"
                val bundle = Bundle()
                bundle.putString("product_title", productTitle)
                bundle.putString("product_url", finalUrl)
                bundle.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
                activity.fbAnalytics.firebaseAnalytics.logEvent("productShare", bundle)
            }
        }
    }

    fun onOrdersVisibilityChanged(isVisible: Boolean) : Unit {
        if (isVisible) {
            // Each true value launches a new main-thread coroutine that sets the session cookie
            // and then loads the orders page.
            CoroutineScope(Dispatchers.Main).launch { HomeOrdersLoader(activity).run() }
        } else {
            activity.hidePaymentSheet()
        }
    }

    fun onLocationEnabledChanged(payload: Boolean?) : Unit {
        // A null value returns before wasPaused is touched. Location is fetched only while
        // wasPaused is false, and wasPaused then takes the new value, so after a true no fetch
        // happens until a false arrives.
        val enabled = payload ?: return
        if (!activity.wasPaused) {
            AppUtils.logMessage("Location Enabled and calling location api")
            activity.menuViewModel.fetchLocation()
        }
        activity.wasPaused = enabled
    }

    fun onLocationError(exception: Exception?) : Unit {
        if (exception == null) return
        // isWebReady is set after this check, so only the first error turns off preview cookie
        // injection and starts the web view; later errors change nothing.
        if (!activity.isWebReady) {
            AppUtils.logMessage("Location Resolution failure")
            DeviceIdStore.prefs.edit { putBoolean("SHOULD_INJECT_PREVIEW_COOKIES", false) }
            activity.initWebView()
        }
        activity.isWebReady = true
    }

    fun onLocationReceived(location: Location?) : Unit {
        // hasLaunched makes the first location, even a null one, start the web view once; later
        // locations are ignored.
        if (!activity.hasLaunched) {
            AppUtils.logMessage("Location response: $location")
            activity.hasLaunched = true
            activity.initWebView()
        }
    }

    fun onViewEvent(viewEvent: ViewEvent?) : Unit {
        if (viewEvent == null) return

        when (viewEvent) {
            is CloseEvent -> {
                if (activity.isLoading) {
                    activity.isLoading = false
                    // The restore runs only when a load was in progress, and isLoading is cleared
                    // first so it is scheduled once; it fires 300 ms later.
                    activity.binding.webView.postDelayed({
                        HomeDeferredAction(activity).restoreScrollPosition()
                    }, 300)
                }
                // Dismissing is skipped while the activity is finishing or has no window.
                if (!activity.isFinishing && activity.window != null) {
                    activity.progressLoader.dismiss()
                }
                activity.hidePaymentSheet()
            }

            is LogEvent -> {
                AppUtils.logMessage(viewEvent.message.toString())
            }

            is ButtonStateEvent -> {
                when (viewEvent.action) {
                    "show_done" -> {
                        activity.binding.toolbarIcon.visibility = View.GONE
                        // This saved offset is what the delayed restore after a CloseEvent scrolls
                        // back to.
                        activity.scrollPosition = activity.binding.webView.scrollY
                        activity.binding.doneButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        activity.binding.doneButton.setText(activity.getString(R.string.done))
                        activity.binding.doneButton.visibility = View.VISIBLE
                    }

                    "show_x" -> {
                        activity.binding.toolbarIcon.visibility = View.GONE
                        activity.binding.doneButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_x,
                            0,
                            0,
                            0
                        )
                        activity.binding.doneButton.setText("")
                        activity.binding.doneButton.visibility = View.VISIBLE
                    }

                    "hide_done" -> {
                        activity.binding.toolbarIcon.visibility = View.VISIBLE
                        activity.binding.doneButton.visibility = View.GONE
                    }
                }
            }

            is UrlChangeEvent -> {
                // A null url throws NullPointerException before currentUrl is set.
                val url = viewEvent.url!!
                activity.currentUrl = url
                val history = activity.binding.webView.copyBackForwardList()
                var currentIndex = history.currentIndex
                val size = history.size
                val urls = ArrayList<String>(size)
                for (i in 0 until size) {
                    urls.add(history.getItemAtIndex(i).url)
                }
                AppUtils.logMessage("BackHistory Before--> Index: $currentIndex, Stack: $urls")
                // The home page is kept at the root of the history; duplicates among the first entries are collapsed.
                var stack: List<String> = urls
                // Example: history [/a, /a, /b, /c] at index 3 gets the base root prepended, so
                // the index becomes 4; the first three entries [/, /a, /a] shrink to [/, /a], and
                // since the index is at least 3 it drops by the one removed duplicate to 3, which
                // points at /c in [/, /a, /b, /c].
                if (stack.firstOrNull() != "${AppUtils.baseUrl}/") {
                    stack = listOf("${AppUtils.baseUrl}/") + stack
                    currentIndex++
                }
                val firstPages = stack.take(3)
                val distinctPages = LinkedHashSet(firstPages).toList()
                val remainingPages = stack.drop(3)
                // Below index 3 the new index is the first position of the current page among the
                // first three entries, so [/, /a, /a] at index 2 becomes 1; a page not found there
                // gives 0.
                val foundIndex = firstPages.indexOf(stack[currentIndex])
                var newIndex = if (foundIndex == -1) 0 else foundIndex
                if (currentIndex >= 3) {
                    newIndex = currentIndex - (firstPages.size - distinctPages.size)
                }
                // newStack is only written to the log; the computed index drives just the back
                // button, which is hidden at index 0.
                val newStack = distinctPages + remainingPages
                if (newIndex == 0) {
                    activity.binding.backButton.visibility = View.GONE
                } else {
                    activity.binding.backButton.visibility = View.VISIBLE
                }
                // On search pages the title shows the q parameter, falling back to the same string
                // resource used for other pages when q is absent.
                if (!url.contains("/search?q=")) {
                    activity.binding.titleText.setText(activity.getString(2131886383))
                } else {
                    val queryParameter = Uri.parse(url).getQueryParameter("q")
                        ?: activity.getString(2131886383)
                    activity.binding.titleText.setText(queryParameter)
                }
                AppUtils.logMessage("BackHistory After--> Index: $newIndex, Stack: $newStack")
                // Any URL containing /products shows the share button and gives it a new click
                // listener each time.
                if (url.contains("/products")) {
                    activity.binding.shareButton.visibility = View.VISIBLE
                    activity.binding.shareButton.setOnClickListener(HomeClickListener(activity, 1))
                } else {
                    activity.binding.shareButton.visibility = View.GONE
                }
            }

            is ShowNoticeEvent -> {
                activity.openExternalUrl(viewEvent.url)
            }

            is DismissEvent -> {
                if (!activity.isFinishing && activity.window != null) {
                    activity.progressLoader.dismiss()
                }
            }

            is BackEvent -> {
                activity.hidePaymentSheet()
            }

            else -> {}
        }
    }

    fun onPaymentSheetRequested(payload: String?) : Unit {
        with(activity.binding) {
            // Bottom navigation group 0 is disabled and dimmed to half opacity while the checkout
            // fragment is placed in the placeholder container under the payment_sheet_tag tag.
            bottomNavigation.menu.setGroupEnabled(0, false)
            bottomNavigation.alpha = 0.5F
        }

        val fm = activity.supportFragmentManager
        AppUtils.replaceFragment(
            false,
            "payment_sheet_tag",
            fm,
            null,
            null,
            CheckoutFragment(),
            R.id.placeholder
        )
    }
}
