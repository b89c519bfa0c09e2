package com.jalledor.android.ui.home

import android.location.LocationManager
import android.location.Location
import android.content.Intent
import android.graphics.Bitmap
import app.webbridge.ResultHandler
import com.jalledor.android.data.model.ShareMetaInfo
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
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun productMetadataSharesTheImage() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val meta = shadowOf(activity.binding.webView).getJavascriptInterface("AndroidInterface") as app.webbridge.MetaDataBridge
        meta.receiveMetaData("""{"title":"Shoe","url":"http://localhost:18080/products/shoe","image":""}""")
        ShadowLooper.idleMainLooper()
        assertEquals("Preparing to share...", ShadowToast.getTextOfLatestToast())
        val vm = activity.viewModel
        val uri = vm.shareHelper.cacheImage(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        ResultHandler(0, vm, ShareMetaInfo("Shoe", null, null, "u"))(uri)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        assertEquals("com.jalledor.android.fileprovider", uri.authority)
    }

    @Test
    fun deniedLocationPermissionStillStartsThePage() {
        // Location on, but the permission not granted: the location comes back null.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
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
        assertTrue(activity.viewModel.isLocationOptInVisible())
        assertTrue(activity.hasLaunched)
        assertEquals("http://localhost:18080/", shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}
