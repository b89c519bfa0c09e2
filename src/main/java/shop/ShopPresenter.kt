/*
 * Drives the shop screen. attachView loads the shop once and fills the view with its name, banner,
 * spotlights and taxon tabs. The sort and filter callbacks then store each choice under a taxon id
 * and post a TaxonProductsQuery carrying that taxon's current order and filters. currentTaxon ties
 * the sort button to the sort dialog, so onSortButtonClicked must run before onSortOptionClicked
 * to show the right order. detachView cancels pending loads and nulls the view, so later callbacks
 * that go through the view field do nothing.
 */
package shop

import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.data.ShopRepository
import com.jalledor.android.core.feed.TaxonProductsQuery
import com.jalledor.android.core.model.SpotlightTaxon
import com.jalledor.android.core.model.sort.FilterOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import session.UserSession
import util.ProductSort

/**
 * Loads the shop by its name and shows its banner, spotlights and a tab per taxon (the tab of the
 * deep-linked permalink selected); sort orders and filters are kept per taxon and asked of that
 * tab's products.
 */
class ShopPresenter(
    private val shopName: String,
    private val taxonPermalink: String,
    private val shopRepository: ShopRepository,
    private val productRepository: ProductRepository,
    private val session: UserSession
) {
    private var view: ShopView? = null
    /**
     * Flips on every sort button press, whatever the taxon; true means the sort options are
     * expanded.
     */
    private var optionsShown = false
    /**
     * Taxon id of the tab that last pressed the sort button or opened filters; while still null,
     * onSortOptionClicked looks up sortOrders[null].
     */
    private var currentTaxon: Int? = null
    /**
     * Keyed by taxon id, with a null key allowed; a missing entry shows RELEVANCE in the dialog
     * but is posted as a null order.
     */
    private val sortOrders = HashMap<Int?, ProductSort.SortOrder>()
    /**
     * Each taxon's selection is replaced whole by applyFilters, never merged.
     */
    private val filters = HashMap<Int?, ArrayList<FilterOption>>()
    /**
     * clear() in detachView cancels every subscription yet leaves the container usable for a later
     * attachView.
     */
    private val disposables = CompositeDisposable()

    fun attachView(view: ShopView) {
        this.view = view
        view.showLoading()
        // Only the shop result is moved to the main thread; a failure just hides the loading
        // state.
        disposables.add(shopRepository.getShop(shopName).observeOn(AndroidSchedulers.mainThread()).subscribe({ shop ->
            view.hideLoading()
            view.showShopName(shop.name)
            shop.bannerImage?.urlFeaturedRetina?.let { view.showBannerImage(it) }
            view.showSpotlightTaxons(shop.spotlights)
            val taxons = shop.taxons.orEmpty()
            // indexOfFirst gives -1 when no taxon has the permalink, which is raised to 0; e.g.
            // permalinks [a, b, c] with "b" select 1, with "x" select 0.
            view.showTaxons(taxons, taxons.indexOfFirst { it.permalink == taxonPermalink }.coerceAtLeast(0))
            view.setSortButtonVisible(true)
        }, { view.hideLoading() }))
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun refresh() {
        // Shows zero when the session has no current order.
        view?.updateCartCount(session.currentOrder?.total_quantity ?: 0)
    }

    fun onSortButtonClicked(taxonId: Int?) {
        currentTaxon = taxonId
        optionsShown = !optionsShown
        view?.toggleSortOptions(optionsShown)
    }

    fun onSortOptionClicked() {
        view?.showSortOptions(sortOrders[currentTaxon] ?: ProductSort.SortOrder.RELEVANCE)
    }

    fun onFilterOptionClicked(taxonId: Int?) {
        currentTaxon = taxonId
        // Options of all aggregations are flattened into one list, shown with this taxon's earlier
        // selection or an empty one; errors are ignored.
        disposables.add(productRepository.getAggregations(null, taxonId, listOf(1)).subscribe({ aggregations ->
            view?.showFilterOptions(ArrayList(aggregations.flatMap { it.options.orEmpty() }), filters[taxonId] ?: ArrayList())
        }, {}))
    }

    fun onSpotlightTaxonClicked(spotlightTaxon: SpotlightTaxon) {
        view?.openSpotlight(spotlightTaxon.url)
    }

    /** The taxon's tab shows its products in this order, with the filters chosen for it. */
    fun loadProducts(sortOrder: ProductSort.SortOrder, taxonId: Int?) {
        // The order is remembered even for a null taxon id, but a query is posted only for a real
        // id.
        sortOrders[taxonId] = sortOrder
        // filters[it] is null when nothing was chosen for this taxon.
        taxonId?.let { TaxonProductsQuery.post(TaxonProductsQuery(it, sortOrder, filters[it])) }
    }

    fun applyFilters(taxonId: Int?, selected: List<FilterOption>) {
        filters[taxonId] = ArrayList(selected)
        // sortOrders[it] is null when no order was picked for this taxon yet.
        taxonId?.let { TaxonProductsQuery.post(TaxonProductsQuery(it, sortOrders[it], selected)) }
    }
}
