/*
 * Checks three notice screens. Retry on the maintenance screen and try-again on the no-internet
 * screen send the user back to SplashActivity. The sunset screen takes its background color from
 * Firebase Remote Config. The network state is set through Robolectric's ConnectivityManager
 * shadow. The config is set as fetched values, which are activated before the screen is built.
 */
package com.jalledor.android.core.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalledor.android.R
import com.jalledor.android.core.splash.SplashActivity
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NoticeActivitiesTest : LegacyHarness() {

    @Test
    fun maintenanceRetryRestartsAtTheSplash() {
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_retry)!!.performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The retry also finishes the maintenance screen, so it does not stay under the splash.
        assertTrue(screen.isFinishing)
    }

    /** Offline the tap keeps the notice; back online it restarts at the splash. */
    @Test
    fun noInternetTryAgainWaitsForTheNetwork() {
        val screen = Robolectric.buildActivity(NoInternetActivity::class.java).setup().get()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // With no capabilities, the active network reports no internet. The tap must then neither
        // start an activity nor finish the screen.
        shadowOf(connectivity).setNetworkCapabilities(network, null)
        screen.findViewById<View>(R.id.retryButton)!!.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)

        // The same network now reports NET_CAPABILITY_INTERNET, so the same tap goes on to the
        // splash.
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        screen.findViewById<View>(R.id.retryButton)!!.performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun sunsetTakesItsBackgroundFromRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setFetchedValues(mapOf("sunset_bg" to "#336699", "sunset_img" to ""))
        // The screen is built only after activation, so it reads the activated value.
        FirebaseRemoteConfig.getInstance().activate()
        val screen = Robolectric.buildActivity(SunsetActivity::class.java).setup().get()
        val background = screen.findViewById<View>(R.id.sunset_layout)!!.background as ColorDrawable
        // The layout's background is a plain ColorDrawable, and its color must equal the parsed
        // config value.
        assertEquals(Color.parseColor("#336699"), background.color)
    }
}
