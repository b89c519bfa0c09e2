/*
 * Sends a view click to one screen action, picked by an integer code, and casts the stored
 * controller to the type that code expects. The branches cover dismissing the confirm dialog and
 * running its negative callback, closing the app info screen, and leaving the no-internet screen
 * once a network is up. They also cover submitting a manual entry, going back to the scanner
 * screen, a back press from the scanner, and closing the web view.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.ui.common.AppUtils
import app.scanner.ManualUpcEntryFragment
import app.scanner.PriceInfoFragment
import app.scanner.ScannerFragment
import com.jalledor.android.R
import com.jalledor.android.ui.appinfo.AppInfoActivity
import com.jalledor.android.ui.base.NoInternetActivity
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.scanner.ScannerActivity
import com.jalledor.android.ui.webview.WebViewActivity

class ActionClickListener (
    val controller: Any,
    val action: Int,

): View.OnClickListener {
    override fun onClick(v: View?) {
        // Code and controller must agree, because a controller of another type throws
        // ClassCastException at the cast; codes 1 to 3 and any other value do nothing.
        when(action) {
            0 -> {
                val controller = controller as ConfirmDialogFragment
                // Dismissal runs before the callback; dismissIfShowing does nothing if the
                // fragment is not added, but the callback still runs.
                controller.dismissIfShowing()
                controller.onNegative?.invoke()
            }
            4 -> {
                val controller = controller as AppInfoActivity
                controller.finish()
            }
            5 -> {
                val controller = controller as NoInternetActivity
                val cm = controller.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork

                // With no active network the click does nothing, and the user stays on this
                // screen.
                if (activeNetwork != null) {
                    val capabilities = cm.getNetworkCapabilities(activeNetwork)
                    // Only Wi-Fi, cellular or Ethernet transport counts as connected, and null
                    // capabilities compare unequal to true, so they count as offline.
                    val isConnected =
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

                    if (isConnected) {
                        controller.startActivity(Intent(controller, HomeActivity::class.java))
                        // finish() drops the no-internet screen, so going back from home does not
                        // return to it.
                        controller.finish()
                    }
                }
            }
            6 -> {
                val controller = controller as ManualUpcEntryFragment
                controller.validateAndSubmit()
            }
            7 -> {
                val controller = controller as PriceInfoFragment

                val fragmentManager = controller.requireActivity().supportFragmentManager
                // Puts a new ScannerFragment in the home container under a fixed tag, in place of
                // the current fragment.
                AppUtils.replaceFragment(
                    tag = "price_scanner_screen_tag",
                    fragmentManager = fragmentManager,
                    fragment = ScannerFragment(),
                    containerId = R.id.home_container
                )
            }
            8 -> {
                val controller = controller as ScannerActivity

                // Goes through the dispatcher, so registered back callbacks get the press before
                // the default handling.
                controller.onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                val controller = controller as WebViewActivity

                // The loader is hidden before finish(), so it is not left showing while the
                // activity closes.
                controller.hideProgressLoader()
                controller.finish()
            }
            else -> {
                // No other action is wired to a view.
            }
        }
    }
}
