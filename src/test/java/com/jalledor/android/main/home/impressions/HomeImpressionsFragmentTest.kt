/*
 * Hosts HomeImpressionsFragment in a bare AppCompatActivity and waits for its list to hold two
 * impressions. It then taps the second row and checks that the promo code reached the system
 * clipboard and was announced in a toast.
 */
package com.jalledor.android.main.home.impressions

import android.content.ClipboardManager
import androidx.appcompat.app.AppCompatActivity
import com.jalledor.android.core.view.RecyclerViewEmptySupport
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home tab's impressions from the content API: a tapped promo copies its code. */
@RunWith(RobolectricTestRunner::class)
class HomeImpressionsFragmentTest : LegacyHarness() {

    @Test
    fun showsImpressionsAndCopiesAPromoCode() {
        val host = Robolectric.setupActivity(AppCompatActivity::class.java)
        val fragment = HomeImpressionsFragment.newInstance("impressions?tab=shops")
        // commitNow adds the fragment synchronously, so its view and impressionsRecyclerView
        // already exist on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list: RecyclerViewEmptySupport = fragment.impressionsRecyclerView
        waitFor { list.adapter!!.itemCount == 2 }
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt(1)
        // would return null; the 1080 by 1920 box gives both rows room.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        list.getChildAt(1).performClick()
        val clipboard = host.getSystemService(ClipboardManager::class.java)!!
        assertEquals("SAVE10", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Code SAVE10 was copied", ShadowToast.getTextOfLatestToast())
    }
}
