/*
 * Follows the categories deep link through TaxonDeeplinkHandlerActivity, then starts
 * CategoriesLandingActivity with the exact intent the router launched. It reads each visible row's
 * label to check the list. Tapping the first department expands it in place, so its "All" row and
 * its categories follow it. Tapping a category starts the level-2 taxon page with that Taxon as a
 * serialized extra.
 */
package com.jalledor.android.main.home.modern.categories

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.jalledor.android.R
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.main.navigation.deeplink.taxon.TaxonDeeplinkHandlerActivity
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The categories link loads the taxonomy; its departments expand into their categories, which open their pages. */
@RunWith(RobolectricTestRunner::class)
class CategoriesLandingActivityTest : LegacyHarness() {

    @Test
    fun showsDepartmentsAndOpensACategory() {
        browseAsGuest()
        val router = Robolectric.buildActivity(TaxonDeeplinkHandlerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("jalledor://categories"))).setup().get()
        waitFor { shadowOf(router).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(CategoriesLandingActivity::class.java,
            shadowOf(router).nextStartedActivity).setup().get()
        val list = activity.recyclerView
        // Header rows (view type 0) carry their label in category_header_text_view, and every
        // other row uses sub_category_name_text_view; the !! fails the test if a row lacks the
        // expected view.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(
            if (list.getChildViewHolder(list.getChildAt(it)).itemViewType == 0) R.id.category_header_text_view
            else R.id.sub_category_name_text_view)!!.text.toString() }
        assertEquals(listOf("Tech", "Beauty", "Candy"), rows())

        list.getChildAt(0).performClick()
        // The list is laid out again after the click so the newly inserted rows become child
        // views. Row 2 is then Audio, because All Tech sits at row 1.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Tech", "All Tech", "Audio", "Cables", "Beauty", "Candy"), rows())
        list.getChildAt(2).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.jalledor.android.main.taxon.ViewTaxonLevel2Activity", opened.component!!.className)
        assertEquals("Audio", (opened.getSerializableExtra("CATEGORY_TAXON_KEY") as Taxon).name)
    }
}
