/*
 * Opens FeaturedShopsActivity as a guest and checks how its six featured rows are rendered. Each
 * adapter position must get the view holder class for its group type, and clicks inside those rows
 * must start the matching screens. Both tests rely on open(), which waits for the six rows and
 * lays the list out tall enough that all of them are bound.
 */
package com.jalledor.android.main.home.modern.shops

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.main.home.modern.shops.adapters.BannerShelfViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.GalleryViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.GridViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.IconGridViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.OneUpShortViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.TwoUpRegularViewHolder
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The featured shops page (opened by its manifest entry) over the backend stand-in's six featured rows. */
@RunWith(RobolectricTestRunner::class)
class FeaturedShopsActivityTest : LegacyHarness() {

    /**
     * Returns the activity and its featured list once six rows are loaded and laid out. The
     * 4000-pixel height keeps every row on screen, so findViewHolderForAdapterPosition finds all
     * six.
     */
    private fun open(): Pair<FeaturedShopsActivity, RecyclerView> {
        browseAsGuest()
        val activity = Robolectric.buildActivity(FeaturedShopsActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.featuredShopsRecyclerView)!!
        waitFor { rows.adapter!!.itemCount == 6 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 4000)
        return activity to rows
    }

    /**
     * Reads the featured_shop_name text of each direct child of a row view; the cast fails if the
     * row view is not a ViewGroup.
     */
    private fun View.names() = (0 until (this as ViewGroup).childCount)
        .map { getChildAt(it).findViewById<TextView>(R.id.featured_shop_name)!!.text.toString() }

    @Test
    fun showsEachGroupInItsRowTypeAndOpensTheBannersBrand() {
        val (activity, rows) = open()
        // banner, two_up_regular, four_up_regular (the grid), an unknown type (the icon grid), one_up_short, gallery
        assertEquals(listOf(BannerShelfViewHolder::class, TwoUpRegularViewHolder::class, GridViewHolder::class,
            IconGridViewHolder::class, OneUpShortViewHolder::class, GalleryViewHolder::class),
            (0 until 6).map { rows.findViewHolderForAdapterPosition(it)!!::class })
        // The two_up_regular row at position 1 holds exactly these two shops, in this order.
        assertEquals(listOf("Tech Shop", "Gift Ideas"), rows.findViewHolderForAdapterPosition(1)!!.itemView.names())

        // Clicking the banner row's featured_banner view starts BrandActivity, with the banner's
        // target passed in the "link" extra.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.featured_banner)!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.jalledor.android.brand.BrandActivity", opened.component!!.className)
        assertEquals("brands/soundwave", opened.getStringExtra("link"))
    }

    @Test
    fun opensADepartmentOrADeeperTaxonOnItsOwnPageAndAShelfProductAsPartOfTheShelf() {
        val (activity, rows) = open()
        // The four_up_regular row's item view is itself a RecyclerView of tiles; the cast fails
        // otherwise.
        val grid = rows.findViewHolderForAdapterPosition(2)!!.itemView as RecyclerView
        assertEquals(listOf("Tech", "Audio", "Audio picks", "All categories"), grid.names())
        // Clicks a view and returns the class name of the activity that click started.
        fun opened(view: View) = view.performClick().let { shadowOf(activity).nextStartedActivity.component!!.className }
        // A top-level taxon (Tech) opens the level-1 page, while a deeper one (Audio) opens the
        // level-2 page.
        assertEquals("com.jalledor.android.main.taxon.level1.ViewTaxonLevel1Activity", opened(grid.getChildAt(0)))
        assertEquals("com.jalledor.android.main.taxon.ViewTaxonLevel2Activity", opened(grid.getChildAt(1)))

        val shelf = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.bannerShelfRecyclerView)!!
        // A product on the banner's shelf opens with its id and with a ProductContext whose
        // componentType marks it as coming from a shelf.
        shelf.getChildAt(0).performClick()
        val product = shadowOf(activity).nextStartedActivity
        assertEquals("501", product.getStringExtra("productId"))
        assertEquals("shelf", (product.getSerializableExtra("productContext") as ProductContext).componentType)
    }
}
