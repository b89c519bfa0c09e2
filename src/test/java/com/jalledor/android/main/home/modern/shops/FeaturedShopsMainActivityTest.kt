package com.jalledor.android.main.home.modern.shops

import android.content.Intent
import android.net.Uri
import com.jalledor.android.R
import com.jalledor.android.core.intro.IntroActivity
import featured.FeaturedShopsFragment
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeaturedShopsMainActivityTest : LegacyHarness() {

    @Test
    fun hostsTheFeaturedShopsOfTheLinkAndSendsAGuestToTheIntroFromTheCart() {
        val app = RuntimeEnvironment.getApplication()
        browseAsGuest()
        val intent = Intent(app, FeaturedShopsMainActivity::class.java)
            .setData(Uri.parse("jalledor://shops/featured/summer")).putExtra("SOURCE", "APP")
        val activity = Robolectric.buildActivity(FeaturedShopsMainActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("FeaturedShopsFragment")
        assertTrue(fragment is FeaturedShopsFragment && fragment.id == R.id.root)
        activity.findViewById<android.view.View>(R.id.cart_counter)!!.performClick()
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
