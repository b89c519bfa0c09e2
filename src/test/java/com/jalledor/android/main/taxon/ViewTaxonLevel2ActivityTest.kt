/*
 * Drives the category screen as a guest. The screen starts through its own start helper from a
 * plain host, and the intent that helper fires is rebuilt into the activity. The test reads the
 * first products fragment's private adapter by reflection and waits for the tabs and products to
 * arrive. It then applies an Audio pill from the filter sheet and waits for the list to shrink.
 */
package com.jalledor.android.main.taxon

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jalledor.android.R
import com.jalledor.android.core.adapter.ProductAdapter
import com.jalledor.android.core.feed.ViewTaxonProductsFragment
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.sort.FilterOptionsBottomSheetFragment
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The category page: a tab per sub-taxon, its products from the backend, narrowed from the filter sheet. */
@RunWith(RobolectricTestRunner::class)
class ViewTaxonLevel2ActivityTest : LegacyHarness() {

    @Test
    fun showsTabsAndProductsAndFiltersThem() {
        browseAsGuest()
        // The plain activity only captures the intent that start() fires.
        val home = Robolectric.setupActivity(android.app.Activity::class.java)
        ViewTaxonLevel2Activity.start(home, Taxon(101, "Tech", 1, null))
        // nextStartedActivity hands back the intent start() built, so the screen gets exactly the
        // extras the app passes.
        val activity = Robolectric.buildActivity(ViewTaxonLevel2Activity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.category_tab_layout)!!
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Tech", "Audio", "Cables"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ViewTaxonProductsFragment>().first()
        // The adapter field is private, so it is read by reflection; renaming the field breaks
        // this line at run time, not at compile time.
        val products = ViewTaxonProductsFragment::class.java.getDeclaredField("adapter")
            .apply { isAccessible = true }.get(page) as ProductAdapter
        // Position 0 is skipped: with itemCount 4 and three names, the adapter holds one row ahead
        // of the products.
        fun names() = (1 until products.itemCount).map { products.getProduct(it).name }
        waitFor { products.itemCount == 4 }
        assertEquals(listOf("Wireless Earbuds", "Braided Charging Cable", "Clear Phone Case"), names())

        activity.findViewById<View>(R.id.filter_option)!!.performClick()
        // The sheet is shown asynchronously, so the test waits for its tag before the cast below,
        // which would otherwise throw on null.
        waitFor { activity.supportFragmentManager.findFragmentByTag("FilterOptionsBottomSheetFragment") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("FilterOptionsBottomSheetFragment") as FilterOptionsBottomSheetFragment
        val pills = sheet.requireView().findViewById<RecyclerView>(R.id.filter_options)!!
        // The list gets no layout pass from a window here, so it is measured and laid out by hand
        // to create its rows; without this childCount is 0 and first{} throws.
        pills.measure(0, 0); pills.layout(0, 0, 1080, 400)
        val audio = (0 until pills.childCount).map { pills.getChildAt(it).findViewById<TextView>(R.id.filter_option)!! }
            .first { it.text.contains("Audio") }
        audio.performClick()
        sheet.requireView().findViewById<View>(R.id.filter_options_apply_button)!!.performClick()
        // After filtering, itemCount 2 is the leading row plus the one Audio product.
        waitFor { products.itemCount == 2 }
        assertEquals(listOf("Wireless Earbuds"), names())
    }
}
