/*
 * Adds ViewTaxonProductsFragment for a taxon built from JSON to a running SortFilterActivity,
 * while browsing as a guest. It waits for the fragment's grid to fill, lays the grid out, and
 * checks that the first row reads the result count and that the empty message is hidden.
 */
package com.jalledor.android.core.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalledor.android.R
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.sortfilter.SortFilterActivity
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A taxon's product grid, shown in a legacy screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewTaxonProductsFragmentTest : LegacyHarness() {

    @Test
    fun showsTheProductsOfTheTaxonAndItsSubtaxonsUnderTheirCount() {
        browseAsGuest()
        val host = Robolectric.buildActivity(SortFilterActivity::class.java).setup().get()
        // Gson fills only id and name; every other Taxon field keeps its unset default.
        val taxon = Gson().fromJson("""{"id":101,"name":"Tech"}""", Taxon::class.java)
        // commitNow attaches the fragment synchronously, so its views exist for the lookup that
        // follows.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ViewTaxonProductsFragment.newInstance(taxon, null, ProductContext.Page.CATEGORY))
            .commitNow()

        val grid = host.findViewById<RecyclerView>(R.id.cards_list)!!
        // The adapter reaches 4 items while the header reads "3 results". Position 0 is the count
        // row, and the remaining 3 are products.
        waitFor { grid.adapter!!.itemCount == 4 }
        // RecyclerView creates child views only on layout; without measure and layout,
        // getChildAt(0) would be null.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        assertEquals("3 results", (grid.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, host.findViewById<View>(R.id.no_product_message)!!.visibility)
    }
}
