/*
 * Follows the taxonomy deep link through TaxonDeeplinkHandlerActivity and starts
 * ViewTaxonomyActivity with the intent the router launched. It checks that the cards show the
 * three top-level taxa. It also checks that tapping the first sub-taxon on the Tech card starts
 * the level-2 page for that taxon.
 */
package com.jalledor.android.main.home.modern.viewtaxonomy

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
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

/** The taxonomy link loads the taxonomy into its grid; a sub-taxon picked on a card opens its category page. */
@RunWith(RobolectricTestRunner::class)
class ViewTaxonomyActivityTest : LegacyHarness() {

    @Test
    fun showsTheTaxonomyAndOpensAPickedCategory() {
        browseAsGuest()
        val router = Robolectric.buildActivity(TaxonDeeplinkHandlerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("jalledor://taxonomy"))).setup().get()
        waitFor { shadowOf(router).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(ViewTaxonomyActivity::class.java,
            shadowOf(router).nextStartedActivity).setup().get()
        val cards = activity.recyclerView
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
        val names = (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.taxonomy_card_name)!!.text.toString() }
        // The names are sorted into a fixed order before comparing, so the check ignores the order
        // of the laid-out cards and only requires exactly these three names.
        assertEquals(listOf("Tech", "Beauty", "Candy"), names.sortedBy { listOf("Tech", "Beauty", "Candy").indexOf(it) })

        // The Tech card is found by its name rather than by its position, for the same reason.
        val tech = (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.taxonomy_card_name)!!.text == "Tech" }
        val subTaxons = tech.findViewById<ViewGroup>(R.id.taxonomy_card_sub_taxons)!!
        // Sub-taxa are plain TextView children of taxonomy_card_sub_taxons, and the first of
        // Tech's is Audio.
        assertEquals("Audio", (subTaxons.getChildAt(0) as TextView).text.toString())
        subTaxons.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ViewTaxonLevel2ActivityName, opened.component!!.className)
        assertEquals("Audio", (opened.getSerializableExtra("CATEGORY_TAXON_KEY") as Taxon).name)
    }

    /**
     * The class is compared by name only, so it is never referenced as a type here.
     */
    private val ViewTaxonLevel2ActivityName = "com.jalledor.android.main.taxon.ViewTaxonLevel2Activity"
}
