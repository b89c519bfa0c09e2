package com.jalledor.android.core.splash

import android.Manifest
import android.location.Location
import android.location.LocationManager
import common.AppSettings
import di.LegacyApi
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : LegacyHarness() {

    @Test
    fun signedInWithLocationStoresTheFixLoadsTheUserAndOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val session = UserSession.getInstance(app)
        val account = LegacyApi.restClient(app).signInEmail("bo@example.com", "harbor22").blockingFirst()
        session.sessionToken = account.token
        session.updateUser(account)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val device = app.getSystemService(LocationManager::class.java)
        shadowOf(device).setLocationEnabled(true)
        shadowOf(device).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.0; longitude = -75.0 })

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.isFinishing }

        assertEquals("40.0,-75.0", AppSettings.getString("LOCATION"))
        assertEquals("Lind", session.currentUser!!.last_name)
        assertEquals("com.jalledor.android.main.home.ModernHomeActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }
}
