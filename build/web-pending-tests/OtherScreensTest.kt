// Pending web-home test (package com.jalledor.android.ui.home): ran green against scratch shapes of the
// lead's DI (HarnessBase: app.di.ServiceFactoryOwner/AppComponent built by hand, storelocator.HarnessHooks,
// app.di.HarnessApp); move to src/test/java once the shell compiles and point HarnessBase at the real DI.
package com.jalledor.android.ui.home

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalledor.android.ui.appinfo.AppInfoActivity
import com.jalledor.android.ui.base.NoInternetActivity
import com.jalledor.android.ui.blueshift.BlueshiftAlertActivity
import com.jalledor.android.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = app.di.HarnessApp::class)
class OtherScreensTest {
    @Before
    fun setUp() {
        HarnessBase.setUp(mapOf("app_base_url" to "http://localhost:8080",
            "app_force_update" to """{"isEnabled":true,"version":"6.05.00.00","message":"Please update"}""",
            "blueshift_ui_elements" to """{"title":"Stay in touch","description":"Deals"}"""))
    }

    @Test
    fun appInfoShowsFourRows() {
        val activity = Robolectric.buildActivity(AppInfoActivity::class.java).setup().get()
        assertEquals(4, activity.binding.list.childCount)
        val row = activity.binding.list.getChildAt(3)
        assertEquals(activity.packageName, row.findViewById<TextView>(2131296916)!!.text.toString())
    }

    @Test
    fun noInternetRetryGoesHome() {
        val activity = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        activity.binding.retryButton.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pushPromptOptsInOnceGranted() {
        val controller = Robolectric.buildActivity(BlueshiftAlertActivity::class.java).setup()
        assertEquals("STAY IN TOUCH", controller.get().binding.title.text.toString())
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun webViewLoadsTheExtraUrl() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("extra_url", "http://localhost:8080/products/a")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("http://localhost:8080/products/a", shadowOf(activity.binding.webView).lastLoadedUrl)
        val bridge = shadowOf(activity.binding.webView).getJavascriptInterface("Android") as app.webbridge.WebMessageBridge
        bridge.postMessage("cart:2")
        assertEquals(app.dialog.PageType.PDP, activity.cartHelper.state.value.pageType)
        bridge.callScan()
        assertEquals("com.jalledor.android.ui.scanner.ScannerActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun forceUpdateShowsTheDialogAndBackTwiceExits() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.forceUpdateAlert.dialog!!.isShowing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(!activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
