/*
 * Starts the department screen as a guest from a real home activity, using the intent that the
 * start helper records on the home. It waits for the products, then checks the child categories
 * and the product order. Finally it picks ascending price in the sort sheet and waits for the list
 * to re-sort.
 */
package com.jalledor.android.main.taxon.level1

import android.content.Context
import android.location.LocationManager
import android.view.View
import com.jalledor.android.R
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.main.home.ModernHomeActivity
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The department page, opened from the home: its categories and its products from the backend, re-sorted from the sort sheet. */
@RunWith(RobolectricTestRunner::class)
class ViewTaxonLevel1ActivityTest : LegacyHarness() {

    /** Opened from the legacy home (its remote-config flags read), the page still offers its sort. */
    @Test
    fun showsCategoriesAndProductsAndSortsThem() {
        val app = RuntimeEnvironment.getApplication()
        // Location is reported off before the home is built, so the home starts in its no-location
        // state.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        // browseAsGuest() returns the intent the home activity is built from.
        val home = Robolectric.buildActivity(ModernHomeActivity::class.java, browseAsGuest()).setup().get()
        ViewTaxonLevel1Activity.start(home, Taxon(101, "Tech", 1, null))
        val activity = Robolectric.buildActivity(ViewTaxonLevel1Activity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        // Position 0 is the one non-product row: itemCount 4 yields three product names.
        fun names() = (1 until activity.itemsAdapter.itemCount).map { activity.itemsAdapter.getProduct(it).name }
        waitFor { activity.itemsAdapter.itemCount == 4 }
        assertEquals(listOf("Audio", "Cables"), (0 until 2).map { activity.viewTaxonLevel1ChildrenTaxonAdapter.getTaxon(it).name })
        assertEquals(listOf("Wireless Earbuds", "Braided Charging Cable", "Clear Phone Case"), names())

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sort_button)!!.visibility)
        activity.findViewById<View>(R.id.sort_button)!!.performClick()
        // Idling the main looper lets the sheet's fragment transaction commit, so
        // findFragmentByTag finds it on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SortOptionsBottomSheetFragment") as SortOptionsBottomSheetFragment
        sheet.requireView().findViewById<View>(R.id.ascending_price)!!.performClick()
        // The wait is on the first name rather than the count, because re-sorting keeps itemCount
        // at 4.
        waitFor { names().first() == "Clear Phone Case" }
        // Ascending price gives the exact reverse of the first order for these three products.
        assertEquals(listOf("Clear Phone Case", "Braided Charging Cable", "Wireless Earbuds"), names())
    }
}
