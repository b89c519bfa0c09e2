/*
 * Checks the start screen's routing under Robolectric: the first launch in a test opens
 * OnboardingActivity, each later launch opens HomeActivity, and after the first launch
 * AppUtils.baseUrl is set.
 */
package com.jalledor.android.ui.splash

import android.os.Looper
import app.ui.common.AppUtils
import com.google.firebase.FirebaseApp
import com.jalledor.android.ui.home.HomeActivity
import com.jalledor.android.ui.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartScreenActivityTest {

    @After
    fun clearFirebase() {
        FirebaseApp.clearInstancesForTest() // the app initializes Firebase again in the next test's process
    }

    private fun launchAndGetNext(): String {
        val activity = Robolectric.buildActivity(StartScreenActivity::class.java).setup().get()
        // Idles so the start screen's posted work runs and records its next activity.
        shadowOf(Looper.getMainLooper()).idle()
        // If nothing with a component was started, this fails the test with a
        // NullPointerException.
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun firstLaunchOpensOnboardingAndLaterLaunchesOpenHome() {
        assertEquals(OnboardingActivity::class.java.name, launchAndGetNext())
        // The base URL comes from remote config with its one trailing slash removed.
        assertEquals("http://localhost:18080", AppUtils.baseUrl)
        assertEquals(HomeActivity::class.java.name, launchAndGetNext())
        assertEquals(HomeActivity::class.java.name, launchAndGetNext())
    }
}
