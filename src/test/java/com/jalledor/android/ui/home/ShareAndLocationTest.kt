/*
 * Drives HomeActivity under Robolectric through the share button and the location step. The share
 * test opens a product deep link, calls the WebView's client as if that page had been visited, and
 * taps share. It then plays the page's answer by calling the MetaDataBridge registered as
 * AndroidInterface with a title, the URL and an image served by a MockWebServer, and expects a
 * chooser around an ACTION_SEND. The location tests set the LocationManager shadow's enabled flag,
 * grant or withhold fine location, and wait on hasLaunched before checking the URL the WebView
 * loaded last.
 */
package com.jalledor.android.ui.home

import android.location.LocationManager
import android.location.Location
import android.content.Intent
import android.net.Uri
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareAndLocationTest : HarnessBase() {

    /** Idles the main looper until [done] holds or 10 s have passed (work runs off the main thread). */
    private fun waitFor(done: () -> Boolean) {
        // Ten-second deadline; if done never holds, the loop just ends and the caller's assertions
        // report the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Sleeping gives the other thread time; idling then runs what it posted to the main
            // looper, so done can see the result.
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun shareOnAProductPageOpensTheChooserWithItsImageAndLink() {
        // A 2×2 RGB image encoded as PNG bytes, so the mock server has a real image to serve.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        MockWebServer().use { images ->
            images.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png)))
            val url = "http://localhost:18080/products/shoe"
            val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("deep_link", url)
            val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            val webView = activity.binding.webView
            // Robolectric runs no page, so the installed WebViewClient is called by hand as if the
            // WebView had navigated to url.
            shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, url, false)
            ShadowLooper.idleMainLooper()
            activity.binding.shareButton.performClick()
            // the page answers the app's script with its og: tags
            val meta = shadowOf(webView).getJavascriptInterface("AndroidInterface") as app.webbridge.MetaDataBridge
            meta.receiveMetaData("""{"title":"Shoe","url":"$url","image":"${images.url("/shoe.png")}"}""")
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // The chooser starts asynchronously; peek leaves the recorded start in place for
            // nextStartedActivity below.
            waitFor { app.peekNextStartedActivity() != null }
            assertEquals("Preparing to share...", ShadowToast.getTextOfLatestToast())
            val chooser = app.nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser carries the share intent itself in EXTRA_INTENT.
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Shoe on Maple Market!\ncheck it out -> $url"))
            assertEquals("com.jalledor.android.fileprovider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
        }
    }

    @Test
    fun deniedLocationPermissionStillStartsThePage() {
        // Location on, but the permission not granted: the location comes back null.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // With the permission withheld, the null location must still let the base URL load; the
        // wait covers work finishing off the main thread.
        waitFor { activity.hasLaunched }
        assertTrue(activity.hasLaunched)
        assertEquals("http://localhost:18080/", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun locationOptInStartsThePageAfterTheLocationStep() {
        // Location allowed and on, with a fix: the page starts once the location arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val device = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(device).setLocationEnabled(true)
        shadowOf(device).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.7817; longitude = -89.6501; time = System.currentTimeMillis()
        })
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { activity.hasLaunched }
        // This shows the location step was offered before the page started.
        assertTrue(activity.viewModel.isLocationOptInVisible())
        assertTrue(activity.hasLaunched)
        assertEquals("http://localhost:18080/", shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}
