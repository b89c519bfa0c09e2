/*
 * Opens SpecificSearchActivity scoped to a brand through a SearchType extra, and checks the header
 * shows the brand name. It then searches "charging" with the keyboard's search action and re-sorts
 * by ascending price through the sort sheet opened from the FAB. productsAdapter holds one row
 * ahead of the products, so products sit at positions 1 and 2.
 */
package com.jalledor.android.core.search.specific

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.jalledor.android.R
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Search inside one brand, as BrandActivity opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpecificSearchActivityTest : LegacyHarness() {

    @Test
    fun searchesInsideTheBrandAndReordersWithTheSortSheet() {
        val context = RuntimeEnvironment.getApplication()
        browseAsGuest()
        val intent = Intent(context, SpecificSearchActivity::class.java)
            .putExtra(SpecificSearchActivity.searchTypeExtra(), SearchType(SearchType.Kind.BRAND, 31, "SoundWave"))
        val activity = Robolectric.buildActivity(SpecificSearchActivity::class.java, intent).setup().get()
        assertEquals("SoundWave", activity.findViewById<TextView>(R.id.header_text)!!.text.toString())

        val input = activity.findViewById<EditText>(R.id.searchInput)!!
        input.setText("charging")
        // Calling onEditorAction with IME_ACTION_SEARCH sends the same event as the keyboard's
        // search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Three adapter items with a result count of "2": position 0 is not a product, which is
        // why getProduct starts at 1.
        waitFor { activity.productsAdapter.itemCount == 3 }
        assertEquals("2", activity.findViewById<TextView>(R.id.result_count)!!.text.toString())
        assertEquals("Wireless Earbuds", activity.productsAdapter.getProduct(1).name)

        activity.findViewById<View>(R.id.fab)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is SortOptionsBottomSheetFragment } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SortOptionsBottomSheetFragment>().single()
        sheet.requireView().findViewById<View>(R.id.ascending_price)!!.performClick()
        // Waiting on position 1's name shows the reorder arrived: after the ascending-price sort,
        // "Braided Charging Cable" comes first and "Wireless Earbuds" moves to position 2.
        waitFor { activity.productsAdapter.getProduct(1)?.name == "Braided Charging Cable" }
        assertEquals("Wireless Earbuds", activity.productsAdapter.getProduct(2).name)
    }
}
