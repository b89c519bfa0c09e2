/*
 * Drives the splash screen under Robolectric through three exits: a signed-in start with a
 * location fix, a user who refuses location twice, and a start with no session.
 * startWithALocationFix grants fine location, turns on the shadow LocationManager and feeds it a
 * GPS fix before the activity is built, so the fix is already there when the splash asks for it.
 * answer replays a permission result through the activity-result path that the framework uses for
 * permission requests. Each test reads started activities from the application shadow's queue,
 * which hands out each intent only once.
 */
package com.jalledor.android.core.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.home.ModernHomeActivity
import common.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AccountHarness() {

    /** The splash with location granted and a fix at 40,-75; runs until it has finished. */
    private fun startWithALocationFix() {
        // Permission, provider state and the simulated fix must all be set before buildActivity,
        // because setup runs onCreate through onResume and the splash can read them there.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val device = app.getSystemService(LocationManager::class.java)
        shadowOf(device).setLocationEnabled(true)
        shadowOf(device).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.0; longitude = -75.0 })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash finishes itself once it has routed onward, so waiting on isFinishing lets its
        // asynchronous location and user loading end before anything is asserted.
        waitFor { splash.isFinishing }
    }

    @Test
    fun signedInWithLocationStoresTheFixLoadsTheUserAndOpensHome() {
        signIn("bo@example.com", "harbor22")
        newProcess() // the app starts again, still signed in
        startWithALocationFix()

        // The fix is stored as latitude and longitude joined by a comma in Double's text form, so
        // 40 and -75 become "40.0,-75.0".
        assertEquals("40.0,-75.0", AppSettings.getString("LOCATION"))
        assertEquals("Lind", session.currentUser!!.last_name)
        assertEquals("com.jalledor.android.main.home.ModernHomeActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The user's answer to the splash's last location prompt, as the system delivers it. */
    private fun answer(splash: SplashActivity, result: Int) {
        // The shadow grant is made first so that any later checkSelfPermission in the splash
        // agrees with the result delivered below.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val data = Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        // The result goes in under the "@android:requestPermissions:" who key, with name and
        // result extras, and reuses the last request's code so it matches the request the splash
        // is waiting on.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:",
            shadowOf(splash).lastRequestedPermission.requestCode, Activity.RESULT_OK, data)
    }

    @Test
    fun aUserWhoDeniesLocationIsAskedOnceMoreThenGoesHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val first = shadowOf(splash).lastRequestedPermission
        // after a denial the system reports that a rationale is due (Android 6 to 10)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        answer(splash, PackageManager.PERMISSION_DENIED)
        // assertNotSame compares references, so this passes only if a new permission request was
        // recorded after the first denial.
        assertNotSame(first, shadowOf(splash).lastRequestedPermission) // asked again
        assertFalse(splash.isFinishing)
        // The second denial ends the prompting: the splash finishes and goes home with no
        // location.
        answer(splash, PackageManager.PERMISSION_DENIED)
        waitFor { splash.isFinishing }
        assertEquals(ModernHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutASessionTheSplashOpensOnlyHomeAndHomeOpensTheIntroOnce() {
        startWithALocationFix()

        val home = shadowOf(app).nextStartedActivity
        assertEquals(ModernHomeActivity::class.java.name, home.component!!.className)
        // nextStartedActivity removes the intent it returns, so a null right after home proves
        // that the splash started nothing else.
        assertNull(shadowOf(app).nextStartedActivity) // no intro beside home

        val homeScreen = Robolectric.buildActivity(ModernHomeActivity::class.java, home).setup().get()
        // Home, built from the splash's own intent, finishes at once with nobody signed in and
        // hands off to the intro.
        assertTrue(homeScreen.isFinishing)
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
