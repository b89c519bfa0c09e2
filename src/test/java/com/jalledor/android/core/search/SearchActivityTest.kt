/*
 * Drives SearchActivity through a results deep link and then through its own search box, sort
 * sheet, store filter switch, tile quick add, variant tooltip and store picker. The displayed rows
 * are read from itemsAdapter. open() sets up a session, initialises AppSettings and optionally
 * writes SELECTED_STORE_ID, all before the activity is built. names() waits for an exact item
 * count before reading, because results arrive asynchronously. Tests that touch tiles measure and
 * lay out the grid first, so that tile views exist. StoreCache is shared across tests, and the
 * store-picker test empties it before and after use.
 */
package com.jalledor.android.core.search

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import com.jalledor.android.R
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.google.gson.Gson
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import common.AppSettings
import com.jalledor.android.main.AccountHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreCache

/** Product search against the backend stand-in's catalogue, as a guest (signed in for the cart). */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : AccountHarness() {

    /**
     * The optional store id is written before the activity is built, so the activity starts with
     * that store already selected.
     */
    private fun open(query: String, store: String? = null): SearchActivity {
        val context = RuntimeEnvironment.getApplication()
        // A guest session is set up only when nobody is signed in, so a signIn() done earlier by a
        // test is kept.
        if (!session.isLoggedIn) browseAsGuest()
        AppSettings.init(context)
        if (store != null) AppSettings.putString("SELECTED_STORE_ID", store)
        // The query goes into the q parameter as given; the tests pass single plain words.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("jalledor://results?q=$query"), context, SearchActivity::class.java)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until the adapter holds exactly count items, then returns each item's name in display
     * order.
     */
    private fun SearchActivity.names(count: Int): List<String> {
        waitFor { itemsAdapter.itemCount == count }
        return (0 until itemsAdapter.itemCount).map { itemsAdapter.peek(it)!!.name }
    }

    /**
     * Types into the search box and presses the search button, the same path a user takes, so the
     * typed text replaces the deep-link query.
     */
    private fun SearchActivity.search(text: String) {
        findViewById<EditText>(R.id.search_text)!!.setText(text)
        findViewById<View>(R.id.search_button)!!.performClick()
    }

    @Test
    fun deepLinkAndTypedQueriesShowTheirResultsAndAnEmptyQueryShowsNone() {
        val activity = open("case")
        // "case" matches both products, and the expected order is the order the results come back
        // in.
        assertEquals(listOf("Wireless Earbuds", "Clear Phone Case"), activity.names(2))

        activity.search("gummies")
        assertEquals(listOf("Sour Gummies"), activity.names(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_results_text)!!.visibility)

        // A blank query must leave no results and show the empty-results text.
        activity.search("  ")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_results_text)!!.visibility)
    }

    @Test
    fun aSortPickedInTheSortSheetReordersTheResults() {
        val activity = open("case")
        activity.names(2)
        activity.findViewById<View>(R.id.sort_button)!!.performClick()
        // The sheet is added asynchronously, so the test waits for it before taking the single
        // instance.
        waitFor { activity.supportFragmentManager.fragments.any { it is SortOptionsBottomSheetFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SortOptionsBottomSheetFragment>().single()
        // The visible relevance check shows that relevance is the active sort before anything is
        // picked.
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.relevance_check)!!.visibility)

        sheet.requireView().findViewById<View>(R.id.ascending_price)!!.performClick()
        // Both conditions are needed: the count alone is already 2 under the old order, so only
        // the first name shows that the reorder arrived.
        waitFor { activity.itemsAdapter.itemCount == 2 && activity.itemsAdapter.peek(0)!!.name == "Clear Phone Case" }
        assertEquals(listOf("Clear Phone Case", "Wireless Earbuds"), activity.names(2))
    }

    @Test
    fun theStoreFilterKeepsWhatTheSelectedStoreHasInStock() {
        // With store "1001" selected, turning the switch on keeps only what that store has in
        // stock: 2 results drop to 1.
        val activity = open("case", store = "1001")
        activity.names(2)
        activity.findViewById<SwitchCompat>(R.id.filter_switch)!!.isChecked = true
        waitFor { activity.itemsAdapter.itemCount == 1 }
        assertEquals(listOf("Wireless Earbuds"), activity.names(1))
    }

    /** Signed in, a quick add puts one in the account's cart; the tile and the toolbar's counter show it. */
    @Test
    fun quickAddOnATilePutsOneInTheCartAndTheTileShowsIt() {
        // Signing in before open() means open() keeps this account instead of switching to a
        // guest.
        signIn()
        val activity = open("gummies")
        activity.names(1)
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerViewXML)!!
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        // The quick-add control on the first tile adds one unit of that product to the account's
        // cart.
        grid.getChildAt(0).findViewById<View>(R.id.cl_quick_add)!!.performClick()

        // The cart update is asynchronous, so the test waits for a line item to appear on the
        // session's order.
        waitFor { session.currentOrder?.line_items.orEmpty().isNotEmpty() }
        assertEquals(1, session.currentOrder!!.line_items.single().quantity)
        // Laying out again rebinds the tile, so its quantity text reflects the updated cart.
        grid.layout(0, 0, 1000, 4000)
        assertEquals("1", grid.getChildAt(0).findViewById<TextView>(R.id.tv_quantity)!!.text.toString())
        // The toolbar's cart badge counts it too
        waitFor { activity.findViewById<TextView>(R.id.cart_count)!!.text.toString() == "1" }
        assertEquals("1", activity.findViewById<TextView>(R.id.cart_count)!!.text.toString())
    }

    /** A tile's variant button opens the in-stock variants; picking one closes the tooltip and selects it. */
    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough for the tooltip under the first row
    fun theVariantTooltipPicksAVariant() {
        val activity = open("case")
        activity.names(2)
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerViewXML)!!
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 4000)
        grid.getChildAt(0).findViewById<View>(R.id.iv_variant_open_all)!!.performClick()
        // The tooltip is a PopupWindow whose content is a RecyclerView of the tile's variants. The
        // shadow application keeps the latest one shown.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val variants = popup.contentView as RecyclerView
        variants.measure(0, 0)
        variants.layout(0, 0, 1000, 200)
        // Two rows appear, and the tile's first item is marked as having its tooltip open.
        assertEquals(2, variants.adapter!!.itemCount)
        assertTrue(activity.itemsAdapter.peek(0)!!.isTooltipOpened)
        // Clicking the second row closes the popup, clears the open flag, and makes the selection
        // [false, true].
        variants.getChildAt(1).performClick()
        assertFalse(popup.isShowing)
        assertFalse(activity.itemsAdapter.peek(0)!!.isTooltipOpened)
        assertEquals(listOf(false, true), activity.itemsAdapter.peek(0)!!.variants.map { it.isSelected })
    }

    @Test
    fun aStorePickedInTheStorePickerBecomesTheSelectedStore() {
        // StoreCache.stores is shared across tests, so it is emptied before one known store is
        // added.
        StoreCache.stores.clear()
        StoreCache.stores += Gson().fromJson("""{"id":"1001","geomodifier":"TEMPE MARKETPLACE"}""", StoreDetailsResponse.Result::class.java)
        val activity = open("case")
        activity.names(2)
        activity.findViewById<View>(R.id.toolbar_store_name)!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("StoreFinderFragment") != null }
        val list = activity.supportFragmentManager.findFragmentByTag("StoreFinderFragment")!!.requireView() as ListView
        // performItemClick needs a row view, so the adapter builds a fresh one for position 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // The picker removes its own fragment once a store is chosen, so waiting for the tag to
        // vanish confirms the pick was handled.
        waitFor { activity.supportFragmentManager.findFragmentByTag("StoreFinderFragment") == null }

        assertEquals("1001", AppSettings.getString("SELECTED_STORE_ID"))
        // The upper-case geomodifier "TEMPE MARKETPLACE" is shown in title case after the "Store:
        // " prefix.
        assertEquals("Store: Tempe Marketplace", activity.findViewById<TextView>(R.id.filter_store_text)!!.text.toString())
        // Emptying the cache here keeps the added store from reaching tests that run later.
        StoreCache.stores.clear()
    }
}
