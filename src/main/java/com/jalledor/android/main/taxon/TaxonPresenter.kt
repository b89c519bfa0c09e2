/*
 * Drives the category page's tabs. start loads the taxon's sub-taxons once, loadProducts and
 * applyFilters post a TaxonProductsQuery for one tab, and loadFilterOptions asks for aggregations
 * one level below that tab. Both maps are keyed by taxon id, so each query pairs a tab's latest
 * sort with its latest filters.
 */
package com.jalledor.android.main.taxon

import base.BasePresenter
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.data.TaxonRepository
import com.jalledor.android.core.feed.TaxonProductsQuery
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.sort.FilterOption
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mvp.TaxonView
import session.UserSession
import util.ProductSort

/**
 * The category page: a tab for the taxon itself and one per sub-taxon. Sort orders and filter
 * selections are kept per tab and asked of that tab's feed; the filter offers the tab's
 * sub-taxons one level down that hold products.
 */
class TaxonPresenter(
    private val taxonRepository: TaxonRepository,
    private val productRepository: ProductRepository,
    private val session: UserSession
) : BasePresenter<TaxonView>() {

    /**
     * Must be set before start, which reads its id.
     */
    lateinit var taxon: Taxon

    private var categories: List<Taxon> = emptyList()
    private val sortOrders = HashMap<Int, ProductSort.SortOrder?>()
    private val filters = HashMap<Int, List<FilterOption>>()

    /** Loads the tabs once the view is shown. */
    fun start() {
        // Once the tabs are loaded, later calls do nothing, including the order update below.
        if (categories.isNotEmpty()) return
        addDisposable(taxonRepository.getTaxon(taxon.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                categories = listOf(taxon) + loaded.taxons.orEmpty()
                // Tab 0 is the taxon itself: a taxon with three sub-taxons gives four tabs.
                view?.showCategories(categories)
            }, { view?.retryLoad() }))
        // Runs right after the request is sent, before the tabs arrive.
        view?.onOrderLoaded(session.currentOrder)
    }

    fun stop() {}

    fun onTabSelected(taxonId: Int) {}

    fun onPageSelected(taxonId: Int) {}

    fun requestSortOptions(taxonId: Int) {
        view?.showSortFragment()
    }

    fun loadProducts(taxonId: Int, sortOrder: ProductSort.SortOrder?) {
        sortOrders[taxonId] = sortOrder
        TaxonProductsQuery.post(TaxonProductsQuery(taxonId, sortOrder, filters[taxonId]))
    }

    fun loadFilterOptions(taxonId: Int) {
        // A taxon id that is not among the loaded tabs asks for nothing; a level 2 tab asks for
        // level 3 aggregations.
        val level = categories.firstOrNull { it.id == taxonId }?.level ?: return
        addDisposable(productRepository.getAggregations(null, taxonId, listOf(level + 1))
            .subscribe({ aggregations ->
                view?.showFilterOptions(aggregations.orEmpty(), filters[taxonId].orEmpty())
            }, { view?.retryLoad() }))
    }

    fun applyFilters(taxonId: Int, selectedFilters: List<FilterOption>) {
        // Stored as a copy, so later changes to the caller's list do not alter this tab's
        // selection.
        filters[taxonId] = ArrayList(selectedFilters)
        TaxonProductsQuery.post(TaxonProductsQuery(taxonId, sortOrders[taxonId], selectedFilters))
    }
}
