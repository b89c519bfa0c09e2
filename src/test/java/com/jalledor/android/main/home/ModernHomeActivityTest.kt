/*
 * Opens home as a guest with location services off. It checks that home stays open, signed out,
 * with its drawer unlocked, then checks the promo banner pager, the featured shop rows and what
 * their taps start. The content is measured and laid out at 1080 by 4000 so that the pager and row
 * views exist to be read and clicked.
 */
package com.jalledor.android.main.home

import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalledor.android.R
import com.jalledor.android.main.collection.ShopActivity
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
    fun skipOpensHomeSignedOutWithTheCurrentPromoBannersAndTheHomepagesFeaturedShopsAndOpensTheirLinks() {
        val app = RuntimeEnvironment.getApplication()
        // Location services are switched off before the activity is built, so its startup sees
        // them off.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        val activity = Robolectric.buildActivity(ModernHomeActivity::class.java, browseAsGuest()).setup().get()
        assertFalse(activity.isFinishing)
        // No activity was started during setup, so home did not hand off to another screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(UserSession.getInstance(app).isLoggedIn)
        val rows = { activity.findViewById<RecyclerView>(R.id.featured_shops) }
        waitFor { rows()?.adapter?.itemCount == 5 } // the homepage's rows of the stand-in's six
        val content = activity.findViewById<View>(R.id.frame_container_first)!!
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        content.layout(0, 0, 1080, 4000)
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.drawerLayout().getDrawerLockMode(android.view.Gravity.START))

        // Only the banner without utm codes is current for the home page; a tap opens its link (a page of the site).
        val banners = activity.findViewById<ViewPager>(R.id.featured_banners)!!
        assertEquals(1, banners.adapter!!.count)
        assertEquals("Winter Tech", banners.getChildAt(0).findViewById<TextView>(R.id.featured_shop_name)!!.text.toString())
        banners.getChildAt(0).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("com.jalledor.android.core.activity.WebViewActivity", page.component!!.className)
        // The banner's link reaches WebViewActivity as an absolute URL in PAGE_SLUG_KEY, on the
        // same host as the shop links.
        assertEquals("http://localhost:18080/categories/tech", page.getStringExtra("PAGE_SLUG_KEY"))

        // A shop of a two-up row opens its shop page by the link.
        val twoUp = rows()!!.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        assertEquals("Tech Shop", twoUp.getChildAt(0).findViewById<TextView>(R.id.featured_shop_name)!!.text.toString())
        twoUp.getChildAt(0).performClick()
        val shop = shadowOf(activity).nextStartedActivity
        // The shop is started by a view intent rather than by class name, so the test resolves it
        // through the manifest and checks its data URL.
        assertEquals(ShopActivity::class.java.name, app.packageManager.resolveActivity(shop, 0)!!.activityInfo.name)
        assertEquals("http://localhost:18080/collections/tech-shop", shop.dataString)
    }
}
