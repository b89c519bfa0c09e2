/*
 * Opens the brand screen as the app's navigator does, from a brand path handed to a plain host
 * activity. It checks the title, message, taxon tabs and product list, all of which arrive
 * asynchronously. It then changes the order through the sort bottom sheet. Last, it follows the
 * search button to the specific-search screen and checks the search type that the screen passes
 * on.
 */
package com.jalledor.android.brand

import android.app.Activity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.jalledor.android.R
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.search.specific.SearchType
import com.jalledor.android.core.search.specific.SpecificSearchActivity
import com.jalledor.android.core.taxon.TaxonFragment
import legacy.LegacyHarness
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The brand page, opened from a brand link as the featured shops open it, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrandActivityTest : LegacyHarness() {

    @Test
    fun showsTheBrandItsTaxonTabsAndItsProductsInTheChosenOrder() {
        browseAsGuest()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The navigator only starts an intent from the host. Building BrandActivity from that
        // intent gives it the same extras a real link would carry.
        Navigator.openBrand("/brands/soundwave", host)
        val screen = Robolectric.buildActivity(BrandActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.taxonTabs)!!
        // Tabs are added only after the brand loads. Three tabs means "Shop All" plus the brand's
        // two taxons.
        waitFor { tabs.tabCount == 3 }

        assertEquals("SoundWave", screen.supportActionBar!!.title)
        assertEquals("Sound for every day", screen.findViewById<TextView>(R.id.brandMessage)!!.text.toString())
        assertEquals(listOf("Shop All", "Audio", "Cables"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first TaxonFragment in the manager is taken as the Shop All tab's list.
        val shopAll = screen.supportFragmentManager.fragments.filterIsInstance<TaxonFragment>().first()
        waitFor { shopAll.adapter.itemCount == 3 } // the count header and the brand's two products
        assertEquals(listOf("Wireless Earbuds", "Braided Charging Cable"), (1..2).map { shopAll.adapter.getProduct(it)!!.name })

        // A sort order picked in the sort sheet reorders the tab
        screen.findViewById<android.view.View>(R.id.sort_option)!!.performClick()
        // The sheet is a fragment added on click, so the test waits for it before tapping its
        // ascending-price option.
        waitFor { screen.supportFragmentManager.fragments.any { it is SortOptionsBottomSheetFragment } }
        screen.supportFragmentManager.fragments.filterIsInstance<SortOptionsBottomSheetFragment>().single()
            .requireView().findViewById<android.view.View>(R.id.ascending_price)!!.performClick()
        // The new order needs a fresh load, so the test polls until the cable leads the list.
        waitFor { shopAll.adapter.getProduct(1)?.name == "Braided Charging Cable" }
        assertEquals(listOf("Braided Charging Cable", "Wireless Earbuds"), (1..2).map { shopAll.adapter.getProduct(it)!!.name })

        screen.findViewById<android.view.View>(R.id.searchOurProductsButton)!!.performClick()
        val search = shadowOf(screen).nextStartedActivity
        assertEquals(SpecificSearchActivity::class.java.name, search.component!!.className)
        // SearchType is compared by value, so the kind, the number and the brand name must all
        // match what the brand screen put in the extra.
        assertEquals(SearchType(SearchType.Kind.BRAND, 31, "SoundWave"), search.getSerializableExtra(SpecificSearchActivity.searchTypeExtra()))
    }
}
