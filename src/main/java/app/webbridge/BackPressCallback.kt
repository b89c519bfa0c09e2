/*
 * Handles the system back press in one of three ways chosen by kind, with the target cast to
 * match. Kind 0 runs HomeActivity's two-press exit, kind 1 hands the press to a LambdaAction, and
 * any other kind closes a WebViewActivity after hiding its loader. The first constructor is always
 * enabled and takes its kind from the caller; the second fixes kind at 1 and lets the caller set
 * the enabled state.
 */
package app.webbridge

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.dialog.LambdaAction
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.webview.WebViewActivity
import storelocator.BaseViewActivity

class BackPressCallback : OnBackPressedCallback {

    private val kind: Int
    private val target: Any

    constructor(activity: BaseViewActivity, rawKind: Int) : super(true) {
        kind = rawKind
        target = activity
    }

    constructor(flag: Boolean, action: LambdaAction) : super(flag) {
        kind = 1
        target = action
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // A kind that does not match the target's type throws ClassCastException here.
                val activity = target as HomeActivity
                activity.hideShopSheet()
                if (activity.binding.backButton.visibility == View.VISIBLE) {
                    activity.handleBackPress()
                } else {
                    // the first press only arms the flag, a second one closes the activity
                    if (activity.hasDeepLink) {
                        activity.finish()
                    } else {
                        activity.hasDeepLink = true
                        Handler(Looper.getMainLooper()).postDelayed(
                            HomeDeferredAction(activity, 0),
                            2000L
                        )
                    }
                }
            }
            1 -> (target as LambdaAction).invoke(this)
            else -> {
                val activity = target as WebViewActivity
                activity.hideProgressLoader()
                activity.finish()
            }
        }
    }
}
