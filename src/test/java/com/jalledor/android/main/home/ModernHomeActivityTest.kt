package com.jalledor.android.main.home

import android.content.Context
import android.location.LocationManager
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.jalledor.android.R
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class ModernHomeActivityTest : LegacyHarness() {

    /** The intro's skip ("browse as guest") opens home, which stays, signed out. */
    @Test
    fun skipOpensHomeSignedOutWithTheCurrentPromoBannersAndAnUnlockedDrawer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        val activity = Robolectric.buildActivity(ModernHomeActivity::class.java, browseAsGuest()).setup().get()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(UserSession.getInstance(app).isLoggedIn)
        val banners = { activity.findViewById<android.view.ViewGroup>(R.id.featured_banners) }
        waitFor { banners() != null }
        // Only the banner without utm codes is current for the home page.
        assertEquals(listOf("Winter Tech"), (0 until banners()!!.childCount).map { (banners()!!.getChildAt(it) as TextView).text.toString() })
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout().getDrawerLockMode(android.view.Gravity.START))
    }
}
