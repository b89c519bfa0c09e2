/*
 * Opens ModernWebViewActivity with a backend page URL in PAGE_SLUG_KEY. It checks that the WebView
 * loaded exactly that URL and that opening the screen set the session's selected tab to 10.
 */
package com.jalledor.android.main.home.modern.webview

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import com.jalledor.android.R
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class ModernWebViewActivityTest : LegacyHarness() {

    @Test
    fun loadsThePageItWasOpenedWith() {
        val app = RuntimeEnvironment.getApplication()
        browseAsGuest()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network internet capability before the activity is built, so that
        // connectivity state is already in place when the activity starts.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val url = backend.url().resolve("help")!!.toString()
        val intent = android.content.Intent(app, ModernWebViewActivity::class.java).putExtra("PAGE_SLUG_KEY", url)
        val activity = Robolectric.buildActivity(ModernWebViewActivity::class.java, intent).setup().get()
        // The WebView shadow's lastLoadedUrl records the URL handed to loadUrl; Robolectric does
        // not render the page.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        assertEquals(10, UserSession.getInstance(app).selectedTab)
    }
}
