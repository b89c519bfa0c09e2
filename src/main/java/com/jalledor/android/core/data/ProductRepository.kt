/*
 * Declares product loading: paged listings, single products, app home listings, scoped text
 * searches, suggestions, filter aggregations and per-SKU store details. Listings and store
 * searches return Observables, while merchant, brand and theme searches return a Single. The
 * overloads of getProducts and getAggregations differ only in trailing brandId and themeId, so
 * which arguments a call passes decides the overload it binds to.
 */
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
import util.ProductSort

interface ProductRepository : Repository {

    /**
     * Positional calls that pass pageContext as the seventh argument select this overload; the
     * next one takes brandId and themeId before pageContext.
     */
    fun getProducts(
        page: Int,
        taxonId: Int? = null,
        sortOrder: ProductSort.SortOrder? = null,
        merchantId: Int? = null,
        filterOptions: List<FilterOption>? = null,
        topExperience: Boolean = false,
        pageContext: ProductContext? = null
    ): Observable<ProductResponse>

    /**
     * Brand and theme narrowing is reachable only through this overload; here pageContext sits
     * ninth, so pass it by name.
     */
    fun getProducts(
        page: Int,
        taxonId: Int? = null,
        sortOrder: ProductSort.SortOrder? = null,
        merchantId: Int? = null,
        filterOptions: List<FilterOption>? = null,
        topExperience: Boolean = false,
        brandId: Int? = null,
        themeId: Int? = null,
        pageContext: ProductContext? = null
    ): Observable<ProductResponse>

    /**
     * pageContext has no default, so callers pass null explicitly when there is none.
     */
    fun getProduct(id: String, pageContext: ProductContext?): Observable<Product>

    /**
     * The topExperience default only applies when byHomePagePosition is passed by name, since
     * byHomePagePosition has no default.
     */
    fun getAppHomeProducts(
        parameters: Map<ContentTab.ParameterKey, Any?>,
        page: Int,
        sortOrder: ProductSort.SortOrder?,
        topExperience: Boolean = false,
        byHomePagePosition: Boolean
    ): Observable<ProductResponse>

    /**
     * page is nullable here and in the brand and theme searches, unlike getProducts, and the
     * scoping id comes last.
     */
    fun searchMerchantProducts(
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?,
        merchantId: Int
    ): Single<ProductResponse>

    fun searchBrandProducts(
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?,
        brandId: Int
    ): Single<ProductResponse>

    fun searchThemeProducts(
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?,
        themeId: Int
    ): Single<ProductResponse>

    /**
     * storeId is a String, while the other scoped searches take Int ids, and this search returns
     * an Observable rather than a Single.
     */
    fun searchProducts(
        isBOPISOrBOPAS: Boolean,
        storeId: String,
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?): Observable<ProductResponse>

    fun getProductSuggestions(id: String): Observable<List<ProductSuggestion>>

    fun getAggregations(
        merchantId: Int?,
        taxonId: Int?,
        depths: List<Int>,
        brandId: Int? = null,
        themeId: Int? = null): Observable<List<Aggregation>>

    /**
     * A call with exactly three arguments binds here, because Kotlin prefers the candidate that
     * needs no defaults. Passing brandId or themeId selects the overload above.
     */
    fun getAggregations(
        merchantId: Int?,
        taxonId: Int?,
        depths: List<Int>): Observable<List<Aggregation>>

    /**
     * All three parameters are Strings, so swapped positional arguments still compile.
     */
    fun getStoreDetailsWithSKU(location: String, instafilter: String, sku: String): Observable<StoreDetailsResponse>
}
