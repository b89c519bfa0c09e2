/*
 * Exercises the two routes by which a page path becomes a web page. Navigator.openWebPage starts
 * WebViewActivity directly. NotificationActivity reads a push payload's JSON and starts either
 * WebViewActivity with a full URL or the main screen. Each test reads the started intent from the
 * launching activity's shadow. The first test then replays that intent into WebViewActivity and
 * checks what its WebView loaded. Expected URLs are the configured site base followed by the path
 * given.
 */
package com.jalledor.android.core.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import com.jalledor.android.R
import legacy.LegacyHarness
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class WebViewNotificationTest : LegacyHarness() {

    @Test
    fun webPageOpensInTheWebView() {
        // The active network gets the internet capability through the shadow ConnectivityManager,
        // so the web screen starts on a device that reports itself online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        // The site's address comes from the remote-config defaults the app sets at start.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openWebPage starts the activity itself and returns nothing, so the intent is taken from
        // the caller's shadow queue next.
        Navigator.openWebPage(caller, "/help")
        val intent = shadowOf(caller).nextStartedActivity
        // Replaying the captured intent lets WebViewActivity read exactly the extras Navigator put
        // on it.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = screen.findViewById<WebView>(R.id.web_view)!!
        // lastLoadedUrl is the shadow's record of the most recent loadUrl call, so this checks the
        // base and "/help" were joined without a doubled or missing slash.
        assertEquals("http://localhost:18080/help", shadowOf(webView).lastLoadedUrl)
    }

    /** A promotion push opens its deep link; without one it opens home. */
    @Test
    fun promotionClickOpensItsLinkElseHome() {
        // Builds a push intent carrying only the "message" extra, runs the screen through its full
        // start-up, and returns the first activity it started.
        fun click(message: String): Intent {
            val push = Intent(RuntimeEnvironment.getApplication(), NotificationActivity::class.java).putExtra("message", message)
            val screen = Robolectric.buildActivity(NotificationActivity::class.java, push).setup().get()
            return shadowOf(screen).nextStartedActivity
        }
        val link = click("""{"category":"promotion","deep_link_url":"/deals"}""")
        assertEquals(WebViewActivity::class.java.name, link.component!!.className)
        // The PAGE_SLUG_KEY extra already holds the resolved address, so "/deals" has been joined
        // to the site base before WebViewActivity sees it.
        assertEquals("http://localhost:18080/deals", link.getStringExtra("PAGE_SLUG_KEY"))
        val home = click("""{"category":"promotion"}""")
        // Only components are compared, so differing flags or extras between the two intents do
        // not affect the outcome.
        assertEquals(Navigator.mainIntent(RuntimeEnvironment.getApplication()).component, home.component)
    }
}
