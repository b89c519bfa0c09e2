/*
 * Opens the spotlight screen through Navigator.openSpotlight from a bare host activity, builds it
 * from the intent that call started, and then checks its title, price sort and a product tap. The
 * product list's adapter is wrapped in an AnimationAdapter, so the test reads the
 * SpotlightScreenAdapter inside it. There the banner and count header take positions 0 and 1, and
 * products start at 2.
 */
package com.jalledor.android.main.collection.spotlight

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.product.ProductDetailActivity
import legacy.LegacyHarness
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spotlight.SpotlightScreenAdapter
import util.ProductSort

/** A spotlight, opened as a shop opens it, over the backend stand-in's Tech taxon. */
@RunWith(RobolectricTestRunner::class)
class SpotlightActivityTest : LegacyHarness() {

    @Test
    fun showsTheSpotlightsProductsSortsThemAndOpensOne() {
        browseAsGuest()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openSpotlight(host, "categories/tech")
        val screen = Robolectric.buildActivity(SpotlightActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.productsRecyclerView)!!
        val adapter = (list.adapter as jp.wasabeef.recyclerview.adapters.AnimationAdapter).wrappedAdapter as SpotlightScreenAdapter
        fun names() = (2 until adapter.itemCount).map { adapter.getProduct(it)!!.name }
        waitFor { adapter.itemCount == 5 } // banner, count header, three products

        assertEquals("Tech", screen.findViewById<TextView>(R.id.toolbar_title_text)!!.text.toString())
        // Calling the presenter directly skips the sort sheet's UI and feeds it the same choice
        // the sheet would send.
        screen.presenter.onSortOrderSelected(ProductSort.SortOrder.ASC_PRICE) // as the sort sheet reports it
        waitFor { names().first() == "Clear Phone Case" }
        assertEquals(listOf("Clear Phone Case", "Braided Charging Cable", "Wireless Earbuds"), names())

        // Layout gives position 3 a view holder; after the ascending sort that is the second
        // product, whose id 502 goes out as the productId extra.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(R.id.item_name)!!.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("502", opened.getStringExtra("productId"))
    }
}
