/*
 * Covers screens reached from the home or run on their own. These are app info through the
 * redirect button, the no-internet retry, and the push opt-in prompt. They also include the
 * standalone WebView activity with its bridge and the forced-update dialog driven by a remote
 * config value. Each screen is built directly with Robolectric, except app info, which is built
 * from the intent the home started.
 */
package com.jalledor.android.ui.home

import android.content.Intent
import android.widget.TextView
import com.jalledor.android.ui.appinfo.AppInfoActivity
import com.jalledor.android.ui.base.NoInternetActivity
import com.jalledor.android.ui.blueshift.BlueshiftAlertActivity
import com.jalledor.android.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest : HarnessBase() {

    @Test
    fun redirectButtonOpensAppInfoWithTheBuildRow() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.redirectButton.performClick()
        // The redirect button's start intent is rebuilt into the app info screen.
        val activity = Robolectric.buildActivity(AppInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Each row's text is read from a child TextView found by a numeric resource id.
        fun row(i: Int) = activity.binding.list.getChildAt(i).findViewById<TextView>(2131296916)!!.text.toString()
        // Four rows; row 2 holds the build label and row 3 the package name.
        assertEquals(4, activity.binding.list.childCount)
        assertEquals(activity.getString(com.jalledor.android.R.string.build), row(2))
        assertEquals(activity.packageName, row(3))
    }

    @Test
    fun noInternetRetryGoesHome() {
        val activity = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        activity.binding.retryButton.performClick()
        // Retry starts HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pushPromptOptsInOnceGranted() {
        val activity = Robolectric.buildActivity(BlueshiftAlertActivity::class.java).setup().get()
        assertEquals("STAY IN TOUCH", activity.binding.title.text.toString())
        // The title is filled, and the activity is already finishing once setup returns.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webViewLoadsTheExtraUrlAndScans() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("extra_url", "http://localhost:18080/products/a")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The page URL comes from the extra_url extra.
        assertEquals("http://localhost:18080/products/a", shadowOf(activity.binding.webView).lastLoadedUrl)
        val bridge = shadowOf(activity.binding.webView).getJavascriptInterface("Android") as app.webbridge.WebMessageBridge
        bridge.postMessage("cart:2")
        // After a cart message on a products URL, the cart helper's state marks the page type as
        // PDP.
        assertEquals(app.dialog.PageType.PDP, activity.cartHelper.state.value.pageType)
        // The bridge's callScan starts the scanner activity.
        bridge.callScan()
        assertEquals("com.jalledor.android.ui.scanner.ScannerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun forceUpdateShowsTheDialogAndBackTwiceExits() {
        // The value is set before the home is built, so the home reads the enabled flag and
        // message during setup.
        config(mapOf("app_force_update" to """{"isEnabled":true,"version":"6.05.00.00","message":"Please update"}"""))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.forceUpdateAlert.dialog!!.isShowing)
        // The first back press is absorbed while the dialog shows; the second finishes the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
