package com.jalledor.android.core.search

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.jalledor.android.R
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import common.AppSettings
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** Product search against the backend stand-in's catalogue, as a guest. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : LegacyHarness() {

    private fun open(query: String, store: String? = null): SearchActivity {
        val context = RuntimeEnvironment.getApplication()
        UserSession.getInstance(context).isGuestFeatureActive = true
        AppSettings.init(context)
        if (store != null) AppSettings.putString("SELECTED_STORE_ID", store)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("jalledor://results?q=$query"), context, SearchActivity::class.java)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    private fun SearchActivity.names(count: Int): List<String> {
        waitFor { itemsAdapter.itemCount == count }
        return (0 until itemsAdapter.itemCount).map { itemsAdapter.peek(it)!!.name }
    }

    private fun SearchActivity.search(text: String) {
        findViewById<EditText>(R.id.search_text)!!.setText(text)
        findViewById<View>(R.id.search_button)!!.performClick()
    }

    @Test
    fun deepLinkAndTypedQueriesShowTheirResultsAndAnEmptyQueryShowsNone() {
        val activity = open("case")
        assertEquals(listOf("Wireless Earbuds", "Clear Phone Case"), activity.names(2))

        activity.search("gummies")
        assertEquals(listOf("Sour Gummies"), activity.names(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_results_text)!!.visibility)

        activity.search("  ")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_results_text)!!.visibility)
    }

    @Test
    fun aSortPickedInTheSortSheetReordersTheResults() {
        val activity = open("case")
        activity.names(2)
        activity.findViewById<View>(R.id.sort_button)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is SortOptionsBottomSheetFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SortOptionsBottomSheetFragment>().single()
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.relevance_check)!!.visibility)

        sheet.requireView().findViewById<View>(R.id.ascending_price)!!.performClick()
        waitFor { activity.itemsAdapter.itemCount == 2 && activity.itemsAdapter.peek(0)!!.name == "Clear Phone Case" }
        assertEquals(listOf("Clear Phone Case", "Wireless Earbuds"), activity.names(2))
    }

    @Test
    fun theStoreFilterKeepsWhatTheSelectedStoreHasInStock() {
        val activity = open("case", store = "1001")
        activity.names(2)
        activity.findViewById<SwitchCompat>(R.id.filter_switch)!!.isChecked = true
        waitFor { activity.itemsAdapter.itemCount == 1 }
        assertEquals(listOf("Wireless Earbuds"), activity.names(1))
    }
}
