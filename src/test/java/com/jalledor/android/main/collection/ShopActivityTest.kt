/*
 * Opens the shop screen from a web link as the system would, after first checking through the
 * package manager that the manifest routes the link to ShopActivity. One test walks the whole
 * screen: tabs, banner, the first tab's products, the sort control with its bottom sheet, and the
 * spotlight list. The other checks that a link naming a tab opens on that tab. Loading is
 * asynchronous, so each check first waits for the expected counts.
 */
package com.jalledor.android.main.collection

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalledor.android.R
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.taxon.TaxonFragment
import com.jalledor.android.main.collection.spotlight.SpotlightActivity
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shop page, opened from a shop link of the site (its manifest entry), over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopActivityTest : LegacyHarness() {

    private fun openShop(path: String): ShopActivity {
        val app = RuntimeEnvironment.getApplication()
        // The guest session is set up before the activity is built.
        browseAsGuest()
        // setPackage limits resolution to this app, so the check below fails if the manifest's
        // filter stops matching the path.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:18080/$path")).setPackage(app.packageName)
        assertEquals(ShopActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(ShopActivity::class.java, link).setup().get()
    }

    @Test
    fun showsTheShopSortsATabsProductsAndOpensASpotlight() {
        val screen = openShop("collections/everyday")
        val tabs = screen.findViewById<TabLayout>(R.id.taxonTabs)!!
        waitFor { tabs.tabCount == 3 }
        assertEquals("Categories", screen.findViewById<TextView>(R.id.toolbar_title_text)!!.text.toString())
        assertEquals(listOf("Tech", "Beauty", "Candy"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bannerImage)!!.visibility)

        val tech = screen.supportFragmentManager.fragments.filterIsInstance<TaxonFragment>().first()
        // Position 0 is the count header, so product names start at position 1.
        fun names() = (1 until tech.adapter.itemCount).map { tech.adapter.getProduct(it)!!.name }
        waitFor { tech.adapter.itemCount == 4 } // the count header and Tech's three products
        screen.findViewById<View>(R.id.sort_button)!!.performClick()
        val options = screen.findViewById<View>(R.id.sort_options_circle_layout)!!
        waitFor { options.visibility == View.VISIBLE } // after the button's debounce
        // createdFromResId shows that the button swapped to the close icon while the options are
        // open.
        assertEquals(R.drawable.ic_sort_close, shadowOf(screen.findViewById<ImageView>(R.id.sort_button)!!.drawable).createdFromResId)
        screen.findViewById<View>(R.id.sort_option)!!.performClick()
        // Idling the main looper commits the bottom sheet's fragment transaction, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("SortOptionsBottomSheetFragment") as SortOptionsBottomSheetFragment
        // Ascending price puts Tech's three products in order with the cheapest first.
        sheet.requireView().findViewById<View>(R.id.ascending_price)!!.performClick()
        waitFor { names().first() == "Clear Phone Case" }
        assertEquals(listOf("Clear Phone Case", "Braided Charging Cable", "Wireless Earbuds"), names())

        val spotlights = screen.findViewById<RecyclerView>(R.id.spotlightTaxonsRecyclerView)!!
        // Measure and layout create view holders, without which findViewHolderForAdapterPosition
        // would return null.
        spotlights.measure(0, 0)
        spotlights.layout(0, 0, 1080, 1000)
        spotlights.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SpotlightActivity::class.java.name, opened.component!!.className)
        // Position 1 is the candy spotlight, and its taxon path travels as the spotlightTaxon
        // extra.
        assertEquals("categories/candy", opened.getStringExtra("spotlightTaxon"))
        // Idling drains queued main-thread work started by the click before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLinkWithATabOpensTheShopOnThatTab() {
        val screen = openShop("collections/everyday/beauty")
        // The link's path yields two extras: the shop name from its second segment and the whole
        // path as the tab permalink.
        assertEquals("everyday", screen.intent.getStringExtra("shopName"))
        assertEquals("collections/everyday/beauty", screen.intent.getStringExtra("SHOP_TAXON_TAB_PERMALINK_KEY"))
        val pager = screen.findViewById<ViewPager>(R.id.taxonTabsViewPager)!!
        waitFor { pager.adapter!!.count == 3 }
        // Beauty is the second of the three tabs, so the pager starts on index 1.
        assertEquals(1, pager.currentItem)
    }
}
