/*
 * Shows a page's promo banners in a pager above a list of featured shop rows. A
 * FeaturedShopsPresenter loads and routes the rows, with this fragment as its view. The page,
 * banner config and sort flag live in arguments and survive recreation, while the host's sort and
 * filter views are fields set only by newInstance(). Banner autoplay is a self-reposting runnable,
 * started in onResume and removed in onPause. The view attaches in onViewCreated and detaches in
 * onDestroyView.
 */
package featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import banner.PromoBannerConfig
import base.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalledor.android.R
import com.jalledor.android.core.data.implementations.ShopRepository
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.main.home.modern.categories.CategoriesLandingActivity
import com.jalledor.android.main.home.modern.shops.FeaturedShopsActivity
import com.jalledor.android.main.home.modern.shops.FeaturedShopsPresenter
import com.jalledor.android.main.home.modern.shops.FeaturedShopsView
import com.jalledor.android.main.home.modern.shops.adapters.GalleryViewHolder
import com.jalledor.android.main.home.modern.shops.model.FeaturedShop
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup
import com.jalledor.android.main.home.modern.viewtaxonomy.ViewTaxonomyActivity
import com.jalledor.android.main.taxon.ViewTaxonLevel2Activity
import com.jalledor.android.main.taxon.level1.ViewTaxonLevel1Activity
import di.LegacyApi
import navigation.Navigator

/**
 * A page's featured content: its promo banners (turning every autoplay speed ms; a tap opens the
 * banner's link) over the page's featured shop rows, shown and opened as the featured shops page
 * does. refresh() loads the rows again.
 */
class FeaturedShopsFragment : Fragment(), FeaturedShopsView {

    // Kept in the arguments, which Android restores the fragment from.
    private val page get() = arguments?.getString("page")
    /**
     * The cast is to a nullable type, so a missing config reads as null and no banners are shown.
     */
    private val config get() = arguments?.getSerializable("config") as PromoBannerConfig?
    private var sortViews: List<View?> = emptyList()
    private var filterLayout: RelativeLayout? = null
    /**
     * An absent flag reads as false, so sorting is hidden by default.
     */
    private val showSort get() = arguments?.getBoolean("showSort") == true
    private var banners: ViewPager? = null
    private lateinit var presenter: FeaturedShopsPresenter
    private lateinit var rows: FeaturedShopsActivity.FeaturedShopsAdapter

    /**
     * Each run advances one banner and posts itself again, so turning continues until the callback
     * is removed.
     */
    private val autoplay = object : Runnable {
        override fun run() {
            // Once onDestroyView clears banners, a pending run stops here.
            val pager = banners ?: return
            // Wraps back to the first banner: with 3 banners, item 2 goes to (2+1)%3 = 0.
            pager.currentItem = (pager.currentItem + 1) % pager.adapter!!.count
            startAutoplay()
        }
    }

    private fun startAutoplay() {
        // A missing config or a speed of 0 disables autoplay.
        val speed = config?.autoplaySpeed ?: 0
        // A single banner never turns. Example: speed 4000 with 3 banners posts the next turn 4000
        // ms later.
        if (speed > 0 && (banners?.adapter?.count ?: 0) > 1) banners!!.postDelayed(autoplay, speed.toLong())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_featured_shops, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host's sort button shows only where the page sorts; its filter switch (which refreshes the rows) always.
        sortViews.forEach { it?.visibility = if (showSort) View.VISIBLE else View.GONE }
        filterLayout?.visibility = View.VISIBLE
        val pager = view.findViewById<ViewPager>(R.id.featured_banners)!!
        val bannerList = config?.banners.orEmpty()
        // An empty list hides the pager but still gives it an adapter, so autoplay sees count 0
        // and never starts.
        pager.visibility = if (bannerList.isEmpty()) View.GONE else View.VISIBLE
        // Each banner becomes a FeaturedShop built from its name, mobile image and URL (empty when
        // absent). A tap opens the tapped item's link through Navigator.
        pager.adapter = GalleryViewHolder.GalleryPagerAdapter(requireContext()) { Navigator.openLink(requireActivity(), it.link) }
            .apply { setShops(bannerList.map { FeaturedShop(it.name, it.mobile_image, null, it.url.orEmpty()) }) }
        banners = pager
        // The presenter and row adapter are rebuilt for each new view, bound to this page.
        presenter = FeaturedShopsPresenter(ShopRepository(LegacyApi.restClient(requireContext())), page)
        rows = FeaturedShopsActivity.FeaturedShopsAdapter(requireContext(), presenter)
        view.findViewById<RecyclerView>(R.id.featured_shops)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
        }
        // Attached only after rows is set, because showFeaturedShops() writes to rows.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        startAutoplay()
    }

    override fun onPause() {
        // Removing the pending turn stops the reposting while paused; onResume starts it again.
        banners?.removeCallbacks(autoplay)
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.detachView()
        // Cleared so that any autoplay run still pending ends at its null check.
        banners = null
        super.onDestroyView()
    }

    /** Loads the page's featured rows again (the store or the filter changed). */
    fun refresh() {
        // Without a view the call does nothing: before the first view the presenter is not yet
        // set, and after onDestroyView it is detached.
        if (view != null) presenter.load()
    }

    override fun showFeaturedShops(featuredShopGroups: MutableList<FeaturedShopGroup>) = rows.updateGroups(featuredShopGroups)

    /**
     * Requires the host to be a BaseActivity; any other host fails with a ClassCastException.
     */
    override fun showError() = (requireActivity() as BaseActivity).showError()

    override fun openShopLink(shopLink: String) = Navigator.openLink(requireActivity(), shopLink)

    override fun openThemeLink(themeLink: String) = Navigator.openLink(requireActivity(), themeLink)

    override fun openCategories() = CategoriesLandingActivity.start(requireActivity())

    override fun openSpotlightTaxon(spotlightTaxonPermalink: String) = Navigator.openLink(requireActivity(), spotlightTaxonPermalink)

    override fun openBrand(brandLink: String) = Navigator.openBrand(brandLink, requireActivity())

    override fun openTaxonLevel1(taxon: Taxon) = ViewTaxonLevel1Activity.start(requireActivity(), taxon)

    override fun openTaxonLevel2(taxon: Taxon) = ViewTaxonLevel2Activity.start(requireActivity(), taxon)

    override fun openTaxonomy(taxonomy: Taxonomy) = ViewTaxonomyActivity.start(requireActivity())

    override fun openProduct(product: Product) = FeaturedShopsActivity.openProduct(requireActivity(), product)

    companion object {
        @JvmStatic
        fun newInstance(page: String?, config: PromoBannerConfig?, sortContainer: View?,
                        sortButton: FloatingActionButton?, filterLayout: RelativeLayout?,
                        showSort: Boolean): FeaturedShopsFragment =
            FeaturedShopsFragment().also {
                // Only these three values are kept in the bundle, and config goes in as a
                // Serializable.
                it.arguments = bundleOf("page" to page, "config" to config, "showSort" to showSort)
                // The host's views are kept in fields, not the bundle, so a fragment recreated by
                // the system has none and changes no host visibility.
                it.sortViews = listOf(sortContainer, sortButton)
                it.filterLayout = filterLayout
            }
    }
}
