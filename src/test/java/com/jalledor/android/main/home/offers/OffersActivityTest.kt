/*
 * Opens OffersActivity as a guest and checks its toolbar title and that its only fragment is
 * AppboyFeedFragment. The second test recreates the activity and expects exactly one back-stack
 * entry. A single back press must then finish the activity instead of popping a duplicate entry
 * left by the recreation.
 */
package com.jalledor.android.main.home.offers

import android.os.Looper
import android.widget.TextView
import com.appboy.ui.AppboyFeedFragment
import com.jalledor.android.R
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OffersActivityTest : LegacyHarness() {

    @Test
    fun showsTheNewsFeedUnderItsTitle() {
        browseAsGuest()
        val activity = Robolectric.setupActivity(OffersActivity::class.java)
        assertEquals("Offers", activity.findViewById<TextView>(R.id.toolbar_title_text)!!.text.toString())
        assertTrue(activity.supportFragmentManager.fragments.single() is AppboyFeedFragment)
    }

    @Test
    fun oneBackLeavesTheOffersAlsoAfterARotation() {
        browseAsGuest()
        val screen = Robolectric.buildActivity(OffersActivity::class.java).setup().recreate()
        assertEquals(1, screen.get().supportFragmentManager.backStackEntryCount)
        screen.get().onBackPressedDispatcher.onBackPressed()
        // Idling the main looper runs the work posted by the back press before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
    }
}
