package com.jalledor.android.core.data

import com.jalledor.android.core.model.content.ContentTab
import com.jalledor.android.core.model.product.Aggregation
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.product.ProductResponse
import com.jalledor.android.core.model.product.ProductSuggestion
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import io.reactivex.Observable
import io.reactivex.Single
import kc.ProductSort

/**
 * Default arguments declared here bind every implementation, because Kotlin forbids overrides from
 * redeclaring them.
 */
interface ProductRepository : Repository {

    /**
     * Positional calls that pass context as the seventh argument select this overload; the next
     * one takes minPrice and maxPrice before context.
     */
    fun getProducts(
        currentPage: Int,
        categoryId: Int? = null,
        sortOrder: ProductSort.SortOrder? = null,
        brandId: Int? = null,
        filterOptions: List<FilterOption>? = null,
        inStockOnly: Boolean = false,
        context: ProductContext? = null
    ): Observable<ProductResponse>

    fun getProducts(
        currentPage: Int,
        categoryId: Int? = null,
        sortOrder: ProductSort.SortOrder? = null,
        brandId: Int? = null,
        filterOptions: List<FilterOption>? = null,
        inStockOnly: Boolean = false,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        context: ProductContext? = null
    ): Observable<ProductResponse>

    fun getProduct(productId: String, context: ProductContext): Observable<Product>

    /**
     * The isInStockOnly default only applies when isUngated is passed by name, since isUngated has
     * no default.
     */
    fun getAppHomeProducts(
        parameters: Map<ContentTab.ParameterKey, Any?>,
        currentPage: Int,
        sortOrder: ProductSort.SortOrder?,
        isInStockOnly: Boolean = false,
        isUngated: Boolean
    ): Observable<ProductResponse>

    fun searchMerchantProducts(
        query: String,
        selectedMerchantId: Int?,
        sortOrder: ProductSort.SortOrder?,
        currentPage: Int
    ): Single<ProductResponse>

    fun searchBrandProducts(
        query: String,
        selectedBrandId: Int?,
        sortOrder: ProductSort.SortOrder?,
        currentPage: Int
    ): Single<ProductResponse>

    fun searchThemeProducts(
        query: String,
        selectedThemeId: Int?,
        sortOrder: ProductSort.SortOrder?,
        currentPage: Int
    ): Single<ProductResponse>

    fun searchProducts(
        isAutocomplete: Boolean,
        query: String,
        searchScope: String,
        merchantId: Int?,
        sortOrder: ProductSort.SortOrder?): Observable<ProductResponse>

    fun getProductSuggestions(query: String): Observable<List<ProductSuggestion>>

    fun getAggregations(
        brandId: Int?,
        themeId: Int?,
        availableFilterIds: List<Int>,
        minPrice: Int? = null,
        maxPrice: Int? = null): Observable<List<Aggregation>>

    /**
     * Three-argument calls resolve here rather than to the overload above, because Kotlin prefers
     * a candidate that uses no default values.
     */
    fun getAggregations(
        brandId: Int?,
        themeId: Int?,
        availableFilterIds: List<Int>): Observable<List<Aggregation>>

    fun getStoreDetailsWithSKU(sku: String , productId: String, storeId: String): Observable<StoreDetailsResponse>
}
