/*
 * Hosts HomeProductsFragment, built from a tab's parameter map, in a bare AppCompatActivity and
 * reads product names through HomeProductsAdapter. open() must run before names() or tile(), since
 * it sets the host and fragment fields they use. The first test is signed in: it waits for the
 * paged feed, re-sorts by ascending price from the sort sheet and quick-adds a product. The second
 * is signed out: it limits the tab to one taxon and expects quick add to start IntroActivity.
 */
package com.jalledor.android.main.home.products

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalledor.android.R
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.content.ContentTab
import common.AppSettings
import com.jalledor.android.main.AccountHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A home tab's product grid from the product feed, page by page: re-sorted from the sort sheet, quick add to the cart. */
@RunWith(RobolectricTestRunner::class)
class HomeProductsFragmentTest : AccountHarness() {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var host: AppCompatActivity
    private lateinit var fragment: HomeProductsFragment

    /**
     * Initialises AppSettings first, then adds the fragment with commitNow so its view and product
     * list exist when open returns.
     */
    private fun open(parameters: HashMap<ContentTab.ParameterKey, Any>) {
        AppSettings.init(context) // as the home screen hosting the tab does
        host = Robolectric.setupActivity(AppCompatActivity::class.java)
        fragment = HomeProductsFragment.newInstance(parameters)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Lays the list out 8000 pixels tall so the tiles are bound as children. That is also what
     * shows the tiles near the end and brings in the next page. It then reads names from the
     * adapter, which covers every loaded item.
     */
    private fun names(): List<String> {
        fragment.productsRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 8000) }
        val adapter = fragment.productsRecyclerView.adapter as HomeProductsAdapter
        return (0 until adapter.itemCount).map { adapter.getProduct(it).name }
    }

    /**
     * Returns the child view at that index; call names() first so the list has been laid out.
     */
    private fun tile(position: Int): View = fragment.productsRecyclerView.getChildAt(position)

    @Test
    fun showsTheFeedSortsItAndQuickAddsToTheCart() {
        signIn()
        open(HashMap())
        // Four products a page: the second page comes when the tiles near the end are shown.
        waitFor { names().size == 5 }
        assertEquals(listOf("Gel Nail Polish", "Wireless Earbuds", "Sour Gummies", "Braided Charging Cable", "Clear Phone Case"), names())

        fragment.sortButton.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is SortOptionsBottomSheetFragment } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<SortOptionsBottomSheetFragment>().single()
        sheet.requireView().findViewById<View>(R.id.ascending_price)!!.performClick()
        // Waits for both the new first product and a full five items, so the check never reads a
        // list that is still reloading.
        waitFor { names().firstOrNull() == "Sour Gummies" && names().size == 5 }
        assertEquals(listOf("Sour Gummies", "Gel Nail Polish", "Clear Phone Case", "Braided Charging Cable", "Wireless Earbuds"), names())

        tile(0).findViewById<View>(R.id.cl_quick_add)!!.performClick()
        waitFor { session.currentOrder?.line_items.orEmpty().isNotEmpty() }
        // The quick add leaves exactly one line item, variant 5041, on the session's current
        // order.
        assertEquals(5041, session.currentOrder!!.line_items.single().variant_id)
        // Re-runs layout so the first tile rebinds and shows the new quantity.
        names()
        assertEquals("1", tile(0).findViewById<TextView>(R.id.tv_quantity)!!.text.toString())
        // Drains the work still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTabShowsItsTaxonAndASignedOutQuickAddOpensTheIntro() {
        // There is no signIn here, so quick add takes the signed-out path; taxon 105 narrows the
        // feed to a single product.
        open(hashMapOf(ContentTab.ParameterKey.TAXON_ID to 105))
        waitFor { names().isNotEmpty() }
        assertEquals(listOf("Sour Gummies"), names())

        tile(0).findViewById<View>(R.id.cl_quick_add)!!.performClick()
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(IntroActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
