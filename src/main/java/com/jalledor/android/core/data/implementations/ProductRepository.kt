/*
 * Fetches product feeds, single products, suggestions, aggregations and store details, mostly as
 * Apollo GraphQL queries wrapped in RxJava streams. Each feed method builds its sort list,
 * tracking event params and settings-driven fields. Inside Observable.fromCallable that work runs
 * at subscription rather than at call time. It then runs the query through Rx2Apollo, maps the
 * products data with the feed mapper and numbers the products by position before the shared
 * applySchedulers transformer. Region and selected-store values are read from AppSettings on every
 * request rather than kept in fields, so the repository holds no mutable state beyond its injected
 * collaborators. Store details alone go through the REST client.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.data.api.graphql.mapper.AggregationMapper
import com.jalledor.android.core.data.api.graphql.mapper.ProductFeedMapper
import com.jalledor.android.core.data.api.graphql.mapper.ProductMapper
import com.jalledor.android.core.data.api.graphql.mapper.ProductSuggestionMapper
import com.jalledor.android.core.data.api.graphql.merchandising.AggregationsQuery
import com.jalledor.android.core.data.api.graphql.merchandising.ProductFeedQuery
import com.jalledor.android.core.data.api.graphql.merchandising.ProductQuery
import com.jalledor.android.core.data.api.graphql.merchandising.ProductSuggestionsQuery
import com.jalledor.android.core.data.api.graphql.merchandising.type.EventParams
import com.jalledor.android.core.data.api.graphql.merchandising.type.ProductSortOption
import com.jalledor.android.core.model.content.ContentTab
import com.jalledor.android.core.model.product.Aggregation
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.product.ProductResponse
import com.jalledor.android.core.model.product.ProductSuggestion
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import util.ActivityUtils
import util.ProductSort
import graphql.GraphqlClientHolder
import io.reactivex.Observable
import io.reactivex.Single
import com.apollographql.apollo.rx2.Rx2Apollo
import schedulers.SchedulerProvider
import common.AppSettings

/**
 * Implements the core ProductRepository contract on top of the injected GraphQL client holder,
 * three mappers and the REST client. Single products use a ProductMapper created per emission
 * instead of an injected one.
 */
class ProductRepository constructor(
    private val graphqlClient: GraphqlClientHolder,
    private val aggregationMapper: AggregationMapper,
    private val productFeedMapper: ProductFeedMapper,
    private val productSuggestionMapper: ProductSuggestionMapper,
    private val restClient: RestClient
) : com.jalledor.android.core.data.ProductRepository {
    /**
     * Keyword search limited to one theme, with merchant id fixed at 1 and the THEME_SEARCH page
     * type. The result is a Single: singleOrError fails if the stream completes without an item or
     * emits more than one.
     */
    override fun searchThemeProducts(
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?,
        themeId: Int
    ): Single<ProductResponse> {
        // Building the query inside fromCallable defers the AppSettings reads until subscription.
        // subscribeOn then places that callable and the query chain on the io scheduler.
        return Observable.fromCallable {
            val sortOptions: MutableList<ProductSortOption> = mutableListOf()
            // Only these six sort orders map to a server option, for example NEWEST becomes
            // AVAILABLE_ON_DESC and BESTSELLERS2 becomes BEST_SELLERS. A null or any other value
            // leaves the list empty, so the query is sent with an empty sort list.
            when (sortOrder) {
                ProductSort.SortOrder.NEWEST -> sortOptions.add(ProductSortOption.AVAILABLE_ON_DESC)
                ProductSort.SortOrder.ASC_PRICE -> sortOptions.add(ProductSortOption.PRICE_ASC)
                ProductSort.SortOrder.DESC_PRICE -> sortOptions.add(ProductSortOption.PRICE_DESC)
                ProductSort.SortOrder.HOMEPAGEPOSITION -> sortOptions.add(ProductSortOption.HOMEPAGE_POSITION)
                ProductSort.SortOrder.NEWARRIVALS -> sortOptions.add(ProductSortOption.NEW_ARRIVALS)
                ProductSort.SortOrder.BESTSELLERS2 -> sortOptions.add(ProductSortOption.BEST_SELLERS)
                else -> {
                }
            }
            // Tracking context for the request: the page type says which screen asked, and the
            // component type marks the results as a feed.
            val eventParams = EventParams.builder()
            eventParams.htmCtxPgtype(ProductContext.Page.THEME_SEARCH.pageType)
            eventParams.htmCtxCmptype(ProductContext.Component.FEED.value)
            // plp_v1 is true only when the setting is exactly the string "true", so a missing
            // value or "TRUE" gives false. identifiedDc falls back to a fixed code when unset, and
            // imsStatus carries the selected store id or an empty string, never null.
            return@fromCallable graphqlClient.apolloClient.query(
                ProductFeedQuery.builder()
                    .merchantId(1)
                    .plp_v1(AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true")
                    .page(page)
                    .sort(sortOptions)
                    .themeId(themeId)
                    .keywords(productName)
                    .identifiedDc(AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ")
                    .imsStatus(AppSettings.getString("SELECTED_STORE_ID") ?: "")
                    .eventParams(eventParams.build())
                    .build()
            )
        }.subscribeOn(SchedulerProvider.io())
            .flatMap { Rx2Apollo.from(it) }
            .flatMap { Observable.just(it.data?.products()) }
            .map { productFeedMapper.map(it) }
            .applyProductPositionMapper()
            .compose(applySchedulers())
            .singleOrError()
    }

    /**
     * Same flow as the theme search, but scoped by brandId with the BRAND_SEARCH page type.
     * Merchant id is still fixed at 1, and the result is again reduced to a Single with
     * singleOrError.
     */
    override fun searchBrandProducts(
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?,
        brandId: Int
    ): Single<ProductResponse> {
        // Deferred so settings are read per subscription. The sort mapping and the io scheduling
        // match the theme search exactly.
        return Observable.fromCallable {
            val sortOptions: MutableList<ProductSortOption> = mutableListOf()
            when (sortOrder) {
                ProductSort.SortOrder.NEWEST -> sortOptions.add(ProductSortOption.AVAILABLE_ON_DESC)
                ProductSort.SortOrder.ASC_PRICE -> sortOptions.add(ProductSortOption.PRICE_ASC)
                ProductSort.SortOrder.DESC_PRICE -> sortOptions.add(ProductSortOption.PRICE_DESC)
                ProductSort.SortOrder.HOMEPAGEPOSITION -> sortOptions.add(ProductSortOption.HOMEPAGE_POSITION)
                ProductSort.SortOrder.NEWARRIVALS -> sortOptions.add(ProductSortOption.NEW_ARRIVALS)
                ProductSort.SortOrder.BESTSELLERS2 -> sortOptions.add(ProductSortOption.BEST_SELLERS)
                else -> {
                }
            }
            val eventParams = EventParams.builder()
            eventParams.htmCtxPgtype(ProductContext.Page.BRAND_SEARCH.pageType)
            eventParams.htmCtxCmptype(ProductContext.Component.FEED.value)
            // Only brandId and the page type differ from the theme query. No theme, taxon, store
            // or filter type is sent.
            return@fromCallable graphqlClient.apolloClient.query(
                ProductFeedQuery.builder()
                    .merchantId(1)
                    .plp_v1(AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true")
                    .page(page)
                    .sort(sortOptions)
                    .brandId(brandId)
                    .keywords(productName)
                    .identifiedDc(AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ")
                    .imsStatus(AppSettings.getString("SELECTED_STORE_ID") ?: "")
                    .eventParams(eventParams.build())
                    .build()
            )
        }.subscribeOn(SchedulerProvider.io())
            .flatMap { Rx2Apollo.from(it) }
            .flatMap { Observable.just(it.data?.products()) }
            .map { productFeedMapper.map(it) }
            .applyProductPositionMapper()
            .compose(applySchedulers())
            .singleOrError()
    }

    /**
     * Keyword search within one merchant. The caller's merchantId replaces the fixed 1 used by the
     * theme and brand searches, and the page type is MERCHANT_SEARCH.
     */
    override fun searchMerchantProducts(
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?,
        merchantId: Int
    ): Single<ProductResponse> {
        return Observable.fromCallable {
            val sortOptions: MutableList<ProductSortOption> = mutableListOf()
            when (sortOrder) {
                ProductSort.SortOrder.NEWEST -> sortOptions.add(ProductSortOption.AVAILABLE_ON_DESC)
                ProductSort.SortOrder.ASC_PRICE -> sortOptions.add(ProductSortOption.PRICE_ASC)
                ProductSort.SortOrder.DESC_PRICE -> sortOptions.add(ProductSortOption.PRICE_DESC)
                ProductSort.SortOrder.HOMEPAGEPOSITION -> sortOptions.add(ProductSortOption.HOMEPAGE_POSITION)
                ProductSort.SortOrder.NEWARRIVALS -> sortOptions.add(ProductSortOption.NEW_ARRIVALS)
                ProductSort.SortOrder.BESTSELLERS2 -> sortOptions.add(ProductSortOption.BEST_SELLERS)
                else -> {
                }
            }
            val eventParams = EventParams.builder()
            eventParams.htmCtxPgtype(ProductContext.Page.MERCHANT_SEARCH.pageType)
            eventParams.htmCtxCmptype(ProductContext.Component.FEED.value)
            // Passes merchantId straight through. No brand, theme or taxon scope is added, so only
            // the keywords and merchant narrow the feed.
            return@fromCallable graphqlClient.apolloClient.query(
                ProductFeedQuery.builder()
                    .merchantId(merchantId)
                    .plp_v1(AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true")
                    .page(page)
                    .sort(sortOptions)
                    .keywords(productName)
                    .identifiedDc(AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ")
                    .imsStatus(AppSettings.getString("SELECTED_STORE_ID") ?: "")
                    .eventParams(eventParams.build())
                    .build()
            )
        }.subscribeOn(SchedulerProvider.io())
            .flatMap { Rx2Apollo.from(it) }
            .flatMap { Observable.just(it.data?.products()) }
            .map { productFeedMapper.map(it) }
            .applyProductPositionMapper()
            .compose(applySchedulers())
            .singleOrError()
    }

    /**
     * General keyword search with optional store pickup filtering, returned as an Observable
     * rather than a Single. Callers therefore receive every item the Apollo stream emits.
     */
    override fun searchProducts(
        isBOPISOrBOPAS: Boolean,
        storeId: String,
        productName: String,
        page: Int?,
        sortOrder: ProductSort.SortOrder?,
    ): Observable<ProductResponse> {
        // Deferred like the other searches, so the settings are read and the sort list is built
        // only once something subscribes.
        return Observable.fromCallable {
            val sortOptions: MutableList<ProductSortOption> = mutableListOf()
            when (sortOrder) {
                ProductSort.SortOrder.NEWEST -> sortOptions.add(ProductSortOption.AVAILABLE_ON_DESC)
                ProductSort.SortOrder.ASC_PRICE -> sortOptions.add(ProductSortOption.PRICE_ASC)
                ProductSort.SortOrder.DESC_PRICE -> sortOptions.add(ProductSortOption.PRICE_DESC)
                ProductSort.SortOrder.HOMEPAGEPOSITION -> sortOptions.add(ProductSortOption.HOMEPAGE_POSITION)
                ProductSort.SortOrder.NEWARRIVALS -> sortOptions.add(ProductSortOption.NEW_ARRIVALS)
                ProductSort.SortOrder.BESTSELLERS2 -> sortOptions.add(ProductSortOption.BEST_SELLERS)
                else -> {
                }
            }
            val eventParams = EventParams.builder()
            eventParams.htmCtxPgtype(ProductContext.Page.SEARCH.pageType)
            eventParams.htmCtxCmptype(ProductContext.Component.FEED.value)
            // Unlike the other feeds, plp_v1 is forced true here instead of read from settings.
            // filterType is "bopis" only when isBOPISOrBOPAS is true. An empty storeId is sent as
            // null, so "" and "4021" give null and "4021".
            return@fromCallable graphqlClient.apolloClient.query(
                ProductFeedQuery.builder()
                    .merchantId(1)
                    .plp_v1(true)
                    .page(page)
                    .sort(sortOptions)
                    .keywords(productName)
                    .filterType(if (isBOPISOrBOPAS) "bopis" else null)
                    .storeId(if (storeId.isEmpty()) null else storeId)
                    .identifiedDc(AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ")
                    .imsStatus(AppSettings.getString("SELECTED_STORE_ID") ?: "")
                    .eventParams(eventParams.build())
                    .build()
            )
        }.subscribeOn(SchedulerProvider.io())
            .flatMap { Rx2Apollo.from(it) }
            .flatMap { Observable.just(it.data?.products()) }
            .map { productFeedMapper.map(it) }
            .applyProductPositionMapper()
            .compose(applySchedulers())
    }

    /**
     * Loads a home-page content tab's product feed. Its scope comes from the tab's parameter map
     * rather than from explicit arguments. Settings are read at subscription, but this chain has
     * no subscribeOn of its own.
     */
    override
    fun getAppHomeProducts(
        parameters: Map<ContentTab.ParameterKey, Any?>,
        page: Int,
        sortOrder: ProductSort.SortOrder?,
        topExperience: Boolean,
        byHomePagePosition: Boolean,
    ): Observable<ProductResponse> {
        return Observable.fromCallable {
            // The taxon id may arrive as Int or Double, and a Double is truncated, so 12.0 and
            // 12.7 both become 12. Any other type or a missing key gives null, and the query then
            // carries no taxon filter.
            val taxonId = when (val obj = parameters[ContentTab.ParameterKey.TAXON_ID]) {
                is Int -> obj
                is Double -> obj.toInt()
                else -> null
            }
            val sortOptions: MutableList<ProductSortOption> = mutableListOf()
            when (sortOrder) {
                ProductSort.SortOrder.NEWEST -> sortOptions.add(ProductSortOption.AVAILABLE_ON_DESC)
                ProductSort.SortOrder.ASC_PRICE -> sortOptions.add(ProductSortOption.PRICE_ASC)
                ProductSort.SortOrder.DESC_PRICE -> sortOptions.add(ProductSortOption.PRICE_DESC)
                ProductSort.SortOrder.HOMEPAGEPOSITION -> sortOptions.add(ProductSortOption.HOMEPAGE_POSITION)
                ProductSort.SortOrder.NEWARRIVALS -> sortOptions.add(ProductSortOption.NEW_ARRIVALS)
                ProductSort.SortOrder.BESTSELLERS2 -> sortOptions.add(ProductSortOption.BEST_SELLERS)
                else -> {
                }
            }
            // Appended after the mapped sortOrder. If sortOrder is HOMEPAGEPOSITION and this flag
            // is set, HOMEPAGE_POSITION appears twice in the list.
            if (byHomePagePosition) {
                sortOptions.add(ProductSortOption.HOMEPAGE_POSITION)
            }
            // Tab-provided sort names are appended last, in list order, and entries that are not
            // strings are skipped. The isNullOrEmpty check only stops the loop for an empty list.
            val sortTab = parameters[ContentTab.ParameterKey.SORT]
            if (sortTab != null && sortTab is List<*>) {
                if (!ActivityUtils.isNullOrEmpty(sortTab)) {
                    sortTab.forEach {
                        if (it is String) {
                            // valueOf needs the exact enum constant name, such as "PRICE_ASC". An
                            // unknown or lower-case name throws IllegalArgumentException inside
                            // the callable, which fromCallable delivers to subscribers as onError.
                            sortOptions.add(ProductSortOption.valueOf(it))
                        }
                    }
                }
            }
            // Read once for storeId, where null or empty becomes null. imsStatus reads the same
            // setting again, mapping only a null to "".
            val bopisOrBopasStoreId = AppSettings.getString("SELECTED_STORE_ID")

            // Merchant id is 1 for the top experience and otherwise null, so the feed is not
            // scoped by merchant. The page type is always HOMEPAGE.
            return@fromCallable graphqlClient.apolloClient.query(
                ProductFeedQuery.builder()
                    .merchantId(if (topExperience) 1 else null)
                    .plp_v1(AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true")
                    .page(page)
                    .identifiedDc(AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ")
                    .imsStatus(AppSettings.getString("SELECTED_STORE_ID") ?: "")
                    .sort(sortOptions)
                    .taxonIds(if (taxonId == null) null else listOf(taxonId))
                    .eventParams(EventParams.builder().htmCtxPgtype(ProductContext.Page.HOMEPAGE.pageType)
                        .htmCtxCmptype(ProductContext.Component.FEED.value).build())
                    .filterType(
                        if (AppSettings.getBoolean("FILTER_ENABLED") == true) {
                            "bopis"
                        } else {
                            null
                        }
                    )
                    .storeId(
                        if (bopisOrBopasStoreId.isNullOrEmpty()) {
                            null
                        } else {
                            bopisOrBopasStoreId
                        }
                    )
                    .build()
            )
        }.flatMap { Rx2Apollo.from(it) }
            .map { it.data?.products() }
            .map { productFeedMapper.map(it) }
            .applyProductPositionMapper()
            .compose(applySchedulers())
    }

    /**
     * Convenience overload that forwards every argument and sets brandId and themeId to null,
     * giving a feed unscoped by brand or theme.
     */
    override fun getProducts(
        page: Int,
        taxonId: Int?,
        sortOrder: ProductSort.SortOrder?,
        merchantId: Int?,
        filterOptions: List<FilterOption>?,
        topExperience: Boolean,
        pageContext: ProductContext?
    ): Observable<ProductResponse> {
        return getProducts(
            page = page,
            taxonId = taxonId,
            sortOrder = sortOrder,
            merchantId = merchantId,
            filterOptions = filterOptions,
            topExperience = topExperience,
            brandId = null,
            themeId = null,
            pageContext = pageContext
        )
    }

    /**
     * Main category and listing feed. The filter options, taxon, merchant, brand, theme and page
     * context together decide the scope and tracking of one page of products.
     */
    override fun getProducts(
        page: Int,
        taxonId: Int?,
        sortOrder: ProductSort.SortOrder?,
        merchantId: Int?,
        filterOptions: List<FilterOption>?,
        topExperience: Boolean,
        brandId: Int?,
        themeId: Int?,
        pageContext: ProductContext?,
    ): Observable<ProductResponse> {
        return Observable.fromCallable {
            // Selected filter options take precedence over taxonId. For filters with taxon ids 5
            // and 9 and taxonId 3, the list is [5, 9]. With no filters it is [3], and with neither
            // it stays empty. Each option's taxonId is added as is, so null entries can end up in
            // the list.
            val filterTaxonIds = mutableListOf<Int?>()
            if (!ActivityUtils.isNullOrEmpty(filterOptions)) {
                filterOptions!!.forEach {
                    filterTaxonIds.add(it.taxonId)
                }
            } else {
                if (taxonId != null) {
                    filterTaxonIds.add(taxonId)
                }
            }

            // Same mapping as the searches. Unmapped or null sort orders leave the list empty.
            val sortOptions: MutableList<ProductSortOption> = mutableListOf()
            when(sortOrder) {
                ProductSort.SortOrder.NEWEST -> sortOptions.add(ProductSortOption.AVAILABLE_ON_DESC)
                ProductSort.SortOrder.ASC_PRICE -> sortOptions.add(ProductSortOption.PRICE_ASC)
                ProductSort.SortOrder.DESC_PRICE -> sortOptions.add(ProductSortOption.PRICE_DESC)
                ProductSort.SortOrder.HOMEPAGEPOSITION -> sortOptions.add(ProductSortOption.HOMEPAGE_POSITION)
                ProductSort.SortOrder.NEWARRIVALS -> sortOptions.add(ProductSortOption.NEW_ARRIVALS)
                ProductSort.SortOrder.BESTSELLERS2 -> sortOptions.add(ProductSortOption.BEST_SELLERS)
                else -> {}
            }
            // Without a page context the page type is null. Query id and index are added only when
            // the context supplies them.
            val eventParams = EventParams.builder()
            eventParams.htmCtxPgtype(pageContext?.page?.pageType)
            eventParams.htmCtxCmptype(ProductContext.Component.FEED.value)
            if (pageContext != null) {
                pageContext.queryId?.let {
                    eventParams.htmCtxQueryid(it)
                }
            }
            if (pageContext != null) {
                pageContext.queryIndex?.let {
                    eventParams.htmCtxQueryindex(it)
                }
            }
            // Used for storeId, where a null or empty setting becomes null. imsStatus below
            // re-reads the same key and maps only a null to "".
            val bopisOrBopasStoreId = AppSettings.getString("SELECTED_STORE_ID")
            return@fromCallable graphqlClient.apolloClient.query(
                ProductFeedQuery.builder()
                    .merchantId(if (topExperience) 1 else merchantId)
                    .plp_v1(AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true")
                    .page(page)
                    .sort(sortOptions)
                    .taxonIds(if (ActivityUtils.isNullOrEmpty(filterTaxonIds)) null else filterTaxonIds)
                    .eventParams(eventParams.build())
                    .filterType(
                        if (AppSettings.getBoolean("FILTER_ENABLED") == true) {
                            "bopis"
                        } else {
                            null
                        }
                    )
                    .storeId(
                        if (bopisOrBopasStoreId.isNullOrEmpty()) {
                            null
                        } else {
                            bopisOrBopasStoreId
                        }
                    )
                    .brandId(brandId)
                    .themeId(themeId)
                    .imsStatus(AppSettings.getString("SELECTED_STORE_ID") ?: "")
                    .identifiedDc(AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ")
                    .build()
            )
        }.flatMap { Rx2Apollo.from(it) }
            .map { it.data?.products() }
            .map { productFeedMapper.map(it) }
            .applyProductPositionMapper()
            .compose(applySchedulers())

    }

    /**
     * Store availability for one SKU. It comes from the REST client rather than GraphQL, and this
     * method adds only the shared scheduler transformation.
     */
    override fun getStoreDetailsWithSKU(
        location: String,
        instafilter: String,
        sku: String
    ): Observable<StoreDetailsResponse> {
        return restClient.getStoreDetailsWithSKU(location, instafilter, sku)
            .compose(applySchedulers())
    }

    /**
     * Builds a single query for up to 12 suggestions related to product id, tagged with the PDP
     * page type and YMAL component. It numbers the mapped suggestions from 1.
     */
    override fun getProductSuggestions(
        id: String
    ): Observable<List<ProductSuggestion>> {
        // Built eagerly at call time, unlike the feed methods, so the product id is also reported
        // as the tracking page id.
        val eventParams = EventParams.builder()
            .htmCtxPgtype(ProductContext.Page.PDP.pageType)
            .htmCtxPgid(id)
            .htmCtxCmptype(ProductContext.Component.YMAL.value)
            .build()
        // Also eager: the region setting is read when getProductSuggestions is called, not when
        // the stream is subscribed.
        return Rx2Apollo.from(
            graphqlClient.apolloClient
                .query(
                    ProductSuggestionsQuery.builder()
                        .id(id)
                        .count(12)
                        .identifiedDc(AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ")
                        .eventParams(eventParams)
                        .build()
                )
        )
            .map { response -> response.data?.let { productSuggestionMapper.map(it) } }
            .map {
                // The counter is local to each emission, so three suggestions get positions 1, 2
                // and 3. Positions are written onto the mapped suggestion objects.
                var position = 0;
                it.forEach {
                    it.position = ++position
                }
                it
            }
            .compose(applySchedulers())
    }

    /**
     * Loads one product by numeric id or by slug. When a page context is given, it attaches
     * tracking params describing where the product was opened from.
     */
    override fun getProduct(id: String, pageContext: ProductContext?): Observable<Product> {
        // Read at call time. The same fallback code is used as in the feed queries when the
        // setting is missing.
        val country = AppSettings.getString("IDENTIFIED_DC") ?: "SCAZ"

        // A string that parses as an Int is queried by id, and anything else by slug. For example
        // "123" becomes id 123, "007" becomes id 7, and "blue-mug" becomes slug "blue-mug".
        val builder = if (id.toIntOrNull() != null) {
            ProductQuery.builder().id(id.toInt()).identifiedDc(country)
        } else {
            ProductQuery.builder().slug(id).identifiedDc(country)
        }

        builder.imsStatus(AppSettings.getString("SELECTED_STORE_ID") ?: "")

        // Without a context no event params are set at all. With one, each optional field is added
        // only when present, except componentType, which is always passed.
        if (pageContext != null) {
            val eventParams = EventParams.builder()
            pageContext.page?.pageType?.let {
                eventParams.htmCtxPgtype(it)
            }

            // Position, page id and component id each go through toInt and then toString, so every
            // one is sent as a whole-number string.
            pageContext.position?.toInt()?.let {
                eventParams.htmCtxPos(it.toString())
            }

            pageContext.pageId?.toInt()?.let {
                eventParams.htmCtxPgid(it.toString())
            }

            eventParams.htmCtxCmptype(pageContext.componentType)

            pageContext.componentId?.toInt()?.let {
                eventParams.htmCtxCmpid(it.toString())
            }

            pageContext.queryId?.let {
                eventParams.htmCtxQueryid(it)
            }

            pageContext.queryIndex?.let {
                eventParams.htmCtxQueryindex(it)
            }
            builder.eventParams(eventParams.build())
        }

        // The response product is mapped with a fresh ProductMapper. If data or product is absent,
        // the map lambda yields null instead of a Product.
        return Rx2Apollo.from(graphqlClient.apolloClient.query(builder.build()))
            .map {
                val mapper = ProductMapper()
                it.data?.product()?.let { product -> mapper.map(product) }
            }
            .compose(applySchedulers())
    }

    /**
     * Fetches filter aggregations for the given scope. The query is built inside fromCallable, so
     * it is created only on subscription.
     */
    override fun getAggregations(
        merchantId: Int?,
        taxonId: Int?,
        depths: List<Int>,
        brandId: Int?,
        themeId: Int?
    ): Observable<List<Aggregation>> {
        return Observable.fromCallable {
            return@fromCallable graphqlClient.apolloClient
                .query(
                    AggregationsQuery
                        .builder()
                        .merchantId(merchantId)
                        .taxonId(taxonId)
                        .depths(depths)
                        .brandId(brandId)
                        .themeId(themeId)
                        .build()
                )
        }
            .flatMap { Rx2Apollo.from(it) }
            .map { it.data?.aggregations()?.let { aggregationMapper.map(it) } }
            .compose(applySchedulers())
    }

    /**
     * Overload without brand or theme scope that forwards both as null.
     */
    override fun getAggregations(
        merchantId: Int?,
        taxonId: Int?,
        depths: List<Int>
    ): Observable<List<Aggregation>> {
        return getAggregations(
            merchantId = merchantId,
            taxonId = taxonId,
            depths = depths,
            brandId = null,
            themeId = null
        )
    }

    // Numbers the products of each response from 1 in feed order.
    private fun Observable<ProductResponse>.applyProductPositionMapper(): Observable<ProductResponse> {
        // The counter restarts for every emitted response, so paging does not continue numbering:
        // the first product of page 2 is also 1.
        return this.map {
            var position = 0
            // Positions are written onto the product objects in place, and the same response
            // instance is passed downstream.
            it.products.forEach {
                it.position = ++position
            }
            it
        }
    }
}
