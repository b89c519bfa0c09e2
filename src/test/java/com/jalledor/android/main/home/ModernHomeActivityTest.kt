package com.jalledor.android.main.home

import android.content.Context
import android.location.LocationManager
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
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
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class ModernHomeActivityTest : LegacyHarness() {

    @Test
    fun opensWithTheCurrentPromoBannersAndAnUnlockedDrawer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        UserSession.getInstance(app).isGuestFeatureActive = true
        val activity = Robolectric.buildActivity(ModernHomeActivity::class.java, Navigator.mainIntent(app)).setup().get()
        val banners = { activity.findViewById<android.view.ViewGroup>(R.id.featured_banners) }
        waitFor { banners() != null }
        // Only the banner without utm codes is current for the home page.
        assertEquals(listOf("Winter Tech"), (0 until banners()!!.childCount).map { (banners()!!.getChildAt(it) as TextView).text.toString() })
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout().getDrawerLockMode(android.view.Gravity.START))
    }
}
