/*
 * Shows a vertically scrolling page of featured rows and sends taps on those rows to a presenter;
 * each row is a FeaturedShopGroup drawn with a layout chosen from its type string. onCreate builds
 * FeaturedShopsAdapter and attaches the activity to the presenter, which then calls back through
 * the FeaturedShopsView methods. showFeaturedShops replaces the adapter's rows, and the open
 * methods navigate to links, categories, taxon pages, the taxonomy screen or a product. The
 * adapter maps each group type to a view type, inflates the matching layout and wires nested lists
 * or pagers whose click lambdas call presenter methods. The presenter is paused in onPause and
 * detached in onDestroy.
 */
package com.jalledor.android.main.home.modern.shops

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalledor.android.app.R
import di.Injector
import com.jalledor.android.core.R as CoreR
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import navigation.Navigator
import com.jalledor.android.main.home.modern.categories.CategoriesLandingActivity
import com.jalledor.android.main.home.modern.shops.adapters.BannerShelfAdapter
import com.jalledor.android.main.home.modern.shops.adapters.BannerShelfViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.GalleryViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.GridShopAdapter
import com.jalledor.android.main.home.modern.shops.adapters.GridSpacingDecoration
import com.jalledor.android.main.home.modern.shops.adapters.GridViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.IconGridViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.OneUpRegularViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.OneUpShortViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.ProductSpacingDecoration
import com.jalledor.android.main.home.modern.shops.adapters.ThreeUpRegularViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.ThreeUpShortViewHolder
import com.jalledor.android.main.home.modern.shops.adapters.TwoUpRegularViewHolder
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup
import com.jalledor.android.main.home.modern.viewtaxonomy.ViewTaxonomyActivity
import base.BaseActivity
import com.jalledor.android.main.taxon.ViewTaxonLevel2Activity
import com.jalledor.android.main.taxon.level1.ViewTaxonLevel1Activity
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import javax.inject.Inject

class FeaturedShopsActivity : BaseActivity(), FeaturedShopsView {

    @Inject
    lateinit var presenter: FeaturedShopsPresenter

    /**
     * Assigned in onCreate; a showFeaturedShops call before that would find this lateinit unset
     * and throw.
     */
    lateinit var featuredShopsAdapter: FeaturedShopsAdapter

    /**
     * onCreate reads presenter, so this injection must have run by then.
     */
    override fun injectDependencies() {
        Injector.inject(this, FeaturedShopsModule())
    }

    override fun getLayoutId(): Int {
        return R.layout.featured_shops_activity_layout
    }

    /**
     * The adapter copies the groups into its own list, so later changes to the passed list do not
     * show until this is called again.
     */
    override fun showFeaturedShops(featuredShopGroups: MutableList<FeaturedShopGroup>) {
        featuredShopsAdapter.updateGroups(featuredShopGroups)
    }

    override fun openShopLink(shopLink: String) {
        Navigator.openLink(this, shopLink)
    }

    override fun openThemeLink(themeLink: String) {
        Navigator.openLink(this, themeLink)
    }

    override fun openCategories() {
        CategoriesLandingActivity.start(this)
    }

    override fun openSpotlightTaxon(spotlightTaxonPermalink: String) {
        Navigator.openLink(this, spotlightTaxonPermalink)
    }

    override fun openBrand(brandLink: String) {
        Navigator.openBrand(brandLink, this)
    }

    override fun openTaxonLevel1(taxon: Taxon) {
        ViewTaxonLevel1Activity.start(this, taxon)
    }

    override fun openTaxonLevel2(taxon: Taxon) {
        ViewTaxonLevel2Activity.start(this, taxon)
    }

    override fun openTaxonomy(taxonomy: Taxonomy) {
        ViewTaxonomyActivity.start(this)
    }

    /**
     * Expression body that hands this activity to the shared companion function, so this screen
     * and other featured pages open products the same way.
     */
    override fun openProduct(product: Product) = openProduct(this, product)

    companion object {
        /** Opens a product of a shelf on a featured page (this one, or featured.FeaturedShopsFragment's). */
        fun openProduct(activity: Activity, product: Product) {
            // Records where the tap happened: the FEATURED page, the product's position, its shelf
            // id and the SHELF component type, with the third argument left null.
            val productContext = ProductContext(
                    ProductContext.Page.FEATURED,
                    product.position,
                    null,
                    product.shelfId,
                    componentType = ProductContext.Component.SHELF.value
            )
            // The id goes through toInt before becoming the decimal string that
            // Navigator.openProduct receives here.
            Navigator.openProduct(activity, product.id.toInt().toString(), product.tileType, productContext)
        }
    }

    /**
     * A getter, not a cached field, so each use searches the view tree again; the !! throws if the
     * layout lacks this id.
     */
    private val featuredShopsRecyclerView get() = findViewById<RecyclerView>(R.id.featuredShopsRecyclerView)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize featured shops adapter
        featuredShopsAdapter = FeaturedShopsAdapter(this, presenter)

        // Set up the recycler view
        featuredShopsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A layout animation plays when the list first lays out its children, staggering the rows
        // as a group.
        val animation = AnimationUtils.loadLayoutAnimation(this, CoreR.anim.featured_shop_item_layout_animation)
        featuredShopsRecyclerView.layoutAnimation = animation
        // The wrapper fades items in as they are bound, on top of the layout animation above.
        featuredShopsRecyclerView.adapter = AlphaInAnimationAdapter(featuredShopsAdapter)

        // Set toolbar
        findViewById<ImageView>(CoreR.id.toolbar_jalledor_image)!!.visibility = View.GONE
        // The logo is hidden and a text title shown in its place on the shared toolbar.
        val titleTextView = findViewById<TextView>(CoreR.id.toolbar_title_text)!!
        titleTextView.visibility = View.VISIBLE
        titleTextView.text = "Featured Shops"

        // Attaching last means the adapter already exists when the presenter starts calling
        // showFeaturedShops.
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into an activity
        // that is being destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Common parent for every row holder, so onBindViewHolder can pass the whole group without
     * knowing the row's layout.
     */
    abstract class FeaturedShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(group: FeaturedShopGroup)
    }

    // The featured rows of a page, with their taps going to the presenter; featured.FeaturedShopsFragment shows them too.
    class FeaturedShopsAdapter(
            private val context: Context,
            private val presenter: FeaturedShopsPresenter,
            private val itemsList: ArrayList<FeaturedShopGroup> = ArrayList(),
            private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    ) : RecyclerView.Adapter<FeaturedShopViewHolder>() {

        /**
         * View type ids 0 to 8; they must stay distinct because onCreateViewHolder chooses a
         * layout by comparing against them.
         */
        private var bannerType = 0
        private val galleryType = 1
        private val gridType = 2
        private val iconGridType = 3
        private val oneUpRegularType = 4
        private val oneUpShortType = 5
        private val twoUpRegularType = 6
        private val threeUpRegularType = 7
        private val threeUpShortType = 8

        /**
         * Clears and refills the list, then rebinds every row with no diffing; an empty input
         * leaves the page with no rows.
         */
        fun updateGroups(featuredShopGroups: MutableList<FeaturedShopGroup>) {
            itemsList.clear()
            itemsList.addAll(featuredShopGroups)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return itemsList.size
        }

        /**
         * Several strings share a layout: "grid", "four_up_regular" and "two_up_short" all give 2.
         * Any other string, such as "icon_grid" or a misspelling, gives 3 and is drawn as an icon
         * grid.
         */
        override fun getItemViewType(position: Int): Int {
            return when (itemsList[position].type) {
                "three_up_short" -> threeUpShortType
                "three_up_regular" -> threeUpRegularType
                "two_up_regular" -> twoUpRegularType
                "one_up_short" -> oneUpShortType
                "one_up_regular" -> oneUpRegularType
                "gallery" -> galleryType
                "banner" -> bannerType
                "grid" -> gridType
                "four_up_regular" -> gridType
                "two_up_short" -> gridType
                else -> iconGridType
            }
        }

        /**
         * Every layout is inflated with attachToRoot false, since RecyclerView attaches the row
         * itself. Nested adapters are made once per holder, not per bind, so a recycled holder
         * keeps them and its bind must refill them.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedShopViewHolder {
            return when (viewType) {
                bannerType -> {
                    val inflatedView = layoutInflater.inflate(R.layout.banner_shelf_featured_shop_layout, parent, false)
                    // Products scroll sideways inside the banner row. A product tap goes to
                    // onProductClicked, while the holder's own lambda reports a tap on the group.
                    inflatedView.bannerShelfRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    inflatedView.bannerShelfRecyclerView.adapter =
                            BannerShelfAdapter(layoutInflater, { p -> presenter.onProductClicked(p) })
                    // Added once at creation; adding it in bind would stack spacing on every
                    // rebind.
                    inflatedView.bannerShelfRecyclerView.addItemDecoration(
                            ProductSpacingDecoration(context.resources
                                    .getDimensionPixelSize(CoreR.dimen.bookshelf_product_item_distance)))
                    BannerShelfViewHolder(inflatedView, { p -> presenter.onGroupClicked(p) })
                }
                galleryType -> {
                    val inflatedView = layoutInflater.inflate(R.layout.gallery_featured_shop_layout, parent, false)
                    // One pager adapter per holder; page taps go to onShopClicked.
                    inflatedView.groupsViewPager.adapter =
                            GalleryViewHolder.GalleryPagerAdapter(context) { p -> presenter.onShopClicked(p) }
                    // Keeps two pages on each side of the visible one built, so nearby pages are
                    // ready when the user swipes.
                    inflatedView.groupsViewPager.offscreenPageLimit = 2
                    GalleryViewHolder(inflatedView)
                }
                gridType -> {
                    val inflatedView = layoutInflater.inflate(R.layout.grid_featured_shop_layout, parent, false)
                    // Two columns, so a grid group of four shops lays out as two rows of two.
                    inflatedView.gridRecyclerView.layoutManager = GridLayoutManager(context, 2)
                    inflatedView.gridRecyclerView.adapter =
                            GridShopAdapter(layoutInflater, { s -> presenter.onGridShopClicked(s) })
                    inflatedView.gridRecyclerView.addItemDecoration(
                            GridSpacingDecoration())
                    GridViewHolder(inflatedView)
                }
                oneUpRegularType -> {
                    val inflatedView = layoutInflater.inflate(R.layout.featured_1_up_regular_group_layout, parent, false)
                    // One-up rows report taps as group clicks, while the two-up and three-up rows
                    // below report shop clicks.
                    OneUpRegularViewHolder(inflatedView, { p -> presenter.onGroupClicked(p) })
                }
                oneUpShortType -> {
                    val inflatedView = layoutInflater.inflate(R.layout.featured_1_up_short_group_layout, parent, false)
                    OneUpShortViewHolder(inflatedView, { p -> presenter.onGroupClicked(p) })
                }
                twoUpRegularType -> {
                    val inflatedView = layoutInflater.inflate(R.layout.featured_2_up_regular_group_layout, parent, false)
                    TwoUpRegularViewHolder(inflatedView, { p -> presenter.onShopClicked(p) })
                }
                threeUpRegularType -> {
                    val inflatedView = layoutInflater.inflate(R.layout.featured_3_up_regular_group_layout, parent, false)
                    ThreeUpRegularViewHolder(inflatedView, { p -> presenter.onShopClicked(p) })
                }
                threeUpShortType-> {
                    val inflatedView = layoutInflater.inflate(R.layout.featured_3_up_short_group_layout, parent, false)
                    ThreeUpShortViewHolder(inflatedView, { p -> presenter.onShopClicked(p) })
                }
                else -> {
                    val inflatedView = layoutInflater.inflate(R.layout.icon_grid_featured_shop_layout, parent, false)
                    IconGridViewHolder(inflatedView, { s -> presenter.onIconShopClicked(s) })
                }
            }
        }

        override fun onBindViewHolder(holder: FeaturedShopViewHolder, position: Int) {
            // Looks up the group by adapter position, so it depends on itemsList being the same
            // list that getItemCount and getItemViewType read.
            holder.bind(itemsList[position])
        }
    }
}

/**
 * Extension getters for the nested views of an inflated row; each access searches that row's view
 * tree, and the !! throws if the inflated layout lacks the id.
 */
private val View.bannerShelfRecyclerView get() = findViewById<RecyclerView>(R.id.bannerShelfRecyclerView)!!
private val View.groupsViewPager get() = findViewById<ViewPager>(R.id.groupsViewPager)!!
private val View.gridRecyclerView get() = findViewById<RecyclerView>(R.id.gridRecyclerView)!!
