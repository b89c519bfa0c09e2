package com.jalledor.android.brand

import com.jalledor.android.core.model.Brand
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.search.specific.SearchType
import util.ProductSort

/** The brand page, as its presenter drives it. */
interface BrandView {
    /** Reads the brand link from the intent and injects the presenter for it. */
    fun loadBrandFromLink()
    fun openCart()
    fun openIntro()
    fun setSortButtonShown(show: Boolean)
    fun animateSortButton(show: Boolean)
    fun setCartCount(quantity: Int)
    fun showBrand(brand: Brand)
    fun showTaxons(taxons: List<Taxon>, searchType: SearchType?)
    fun showFilters(aggregations: ArrayList<FilterOption>, previouslySelectedfilters: ArrayList<FilterOption>)
    fun showSortOrder(order: ProductSort.SortOrder)
    fun openSpecificSearch(searchType: SearchType)
    fun updateCartCount(order: Order?)
    fun showRetry()
}
