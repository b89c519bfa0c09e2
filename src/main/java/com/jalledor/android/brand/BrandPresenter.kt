/*
 * Attaching the view starts the brand load. When the brand arrives, the view gets the brand, a
 * "Shop All" taxon with a null id ahead of the brand's taxons, and the sort button. Sort orders
 * and filters are kept in maps keyed by taxon id, with null meaning Shop All. Every change posts a
 * TaxonProductsQuery that carries both for that taxon. currentTaxon records the taxon whose sort
 * or filter button was used last, and onSortClicked reads it.
 */
package com.jalledor.android.brand

import com.jalledor.android.core.data.BrandRepository
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.feed.TaxonProductsQuery
import com.jalledor.android.core.model.Brand
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.search.specific.SearchType
import io.reactivex.disposables.CompositeDisposable
import session.UserSession
import util.ProductSort

/**
 * Loads the brand by its slug and shows it with a "Shop All" tab followed by its category taxons;
 * keeps the sort order and filters chosen per taxon and asks that tab for its products with them;
 * search, cart and sort options on request.
 */
class BrandPresenter(
    private val slug: String,
    private val brandRepository: BrandRepository,
    private val productRepository: ProductRepository,
    private val session: UserSession
) {
    private var view: BrandView? = null
    private var brand: Brand? = null
    /**
     * Flipped by each sort button press, so the options open and close in turn whichever taxon
     * pressed it.
     */
    private var optionsShown = false
    private val sortOrders = HashMap<Int?, ProductSort.SortOrder>()
    private val filters = HashMap<Int?, ArrayList<FilterOption>>()
    private val disposables = CompositeDisposable()

    fun attachView(view: BrandView) {
        this.view = view
        disposables.add(brandRepository.getBrand(slug).subscribe({ brand ->
            this.brand = brand
            view.showBrand(brand)
            // The Shop All entry uses a null id, the same key the sort and filter maps use for it.
            view.showTaxons(listOf(Taxon(null, brand.name, 0, null)) + brand.taxons, searchType(brand))
            view.setSortButtonShown(true)
        }, { view.showRetry() }))
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    /**
     * brand.id!! throws when the loaded brand has no id.
     */
    private fun searchType(brand: Brand) = SearchType(SearchType.Kind.BRAND, brand.id!!, brand.name)

    fun resume() {
        view?.updateCartCount(session.currentOrder)
    }

    fun currentPage() = ProductContext.Page.BRAND_SEARCH

    fun onMenuCreated() {
        view?.updateCartCount(session.currentOrder)
    }

    fun onCartClicked() {
        if (session.isLoggedIn) view?.openCart() else view?.openIntro()
    }

    fun onSearchClicked() {
        brand?.let { view?.openSpecificSearch(searchType(it)) }
    }

    fun onSortButtonDebounced(taxonId: Int?) {
        currentTaxon = taxonId
        optionsShown = !optionsShown
        view?.animateSortButton(optionsShown)
    }

    fun onSortClicked() {
        // Relevance is shown when no order has been chosen for that taxon.
        view?.showSortOrder(sortOrders[currentTaxon] ?: ProductSort.SortOrder.RELEVANCE)
    }

    private var currentTaxon: Int? = null

    fun onSortOrderSelected(order: ProductSort.SortOrder, taxonId: Int?) {
        sortOrders[taxonId] = order
        TaxonProductsQuery.post(TaxonProductsQuery(taxonId, order, filters[taxonId]))
    }

    fun onFilterClicked(taxonId: Int?) {
        currentTaxon = taxonId
        // The options of every returned aggregation are flattened into one list. The taxon's
        // earlier selection, or an empty one, is passed in as preselected. Errors are ignored.
        disposables.add(productRepository.getAggregations(null, taxonId, listOf(1), brand?.id).subscribe({ aggregations ->
            view?.showFilters(ArrayList(aggregations.flatMap { it.options.orEmpty() }), filters[taxonId] ?: ArrayList())
        }, {}))
    }

    fun onFiltersApplied(taxonId: Int?, selected: List<FilterOption>) {
        filters[taxonId] = ArrayList(selected)
        TaxonProductsQuery.post(TaxonProductsQuery(taxonId, sortOrders[taxonId], selected))
    }
}
