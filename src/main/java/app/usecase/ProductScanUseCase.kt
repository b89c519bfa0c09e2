/*
 * Does one of two jobs, depending on which public constructor built it. Built with ProductService
 * and ApiInterceptorService, it records the backend version and then fetches the main categories.
 * Built with ApiRepository and RemoteConfigManager, it runs product scan actions: it reads a
 * history limit from remote config and prunes stored products. It then looks up and saves a price,
 * returns the stored list, or clears it.
 */
package app.usecase

import app.bootstrap.RemoteConfigManager
import app.config.FrontasticConfig
import app.location.ApiInterceptorService
import app.location.ProductService
import app.product.model.ProductEntity
import app.util.ApiRepository
import app.util.SystemHelpers

import com.jalledor.android.data.entity.CategoryRequest

/**
 * Use case for the ProductScan function. When built with a category repository
 * it loads the main categories instead.
 */
class ProductScanUseCase private constructor(
    private val repository: Any,
    private val config: Any
) : SystemHelpers(0) {

    constructor(repository: ApiRepository, remoteConfig: RemoteConfigManager) :
        this(repository as Any, remoteConfig as Any)

    constructor(repository: ProductService, versionRepo: ApiInterceptorService) :
        this(repository as Any, versionRepo as Any)

    /**
     * Only the ProductService constructor makes repository a ProductService, so every other
     * instance takes the ApiRepository path below, where the casts succeed.
     */
    override suspend fun invokeSuspending(data: Any?): Any? {
        if (repository is ProductService) {
            // The version request completes and is written to the shared FrontasticConfig before
            // the category request is sent.
            val version = (config as ApiInterceptorService).api.fetchFrontasticVersion().version
            // Fall back to the default version when the backend returns none
            FrontasticConfig.version = version.ifEmpty { "dae2cee" }
            val request = data as CategoryRequest
            return repository.api.fetchMainCategories(request)
        }
        repository as ApiRepository
        config as RemoteConfigManager

        val productDao = repository.productDao
        val maxHistoryStr: String? =
            config.getConfigValue("product_history_count")
                .ifBlank { null }

        // A missing, blank or non-numeric value gives 5; for example "12" gives 12 and "abc" gives
        // 5.
        val capacity = maxHistoryStr?.toIntOrNull() ?: 5
        // The same timestamp drives pruning and becomes lastUpdated of a newly scanned entity.
        val now = System.currentTimeMillis()
        return when (data) {
            !is FetchPriceInfo -> {
                if (data is RefreshAction) {
                    trimHistory(repository, now, capacity)
                    val list = productDao.getAll()
                    return list
                } else if (data is ClearAction) {
                    productDao.deleteAll()
                    return true
                } else {
                    throw IllegalArgumentException("Unknown action type: ${data!!.javaClass}")
                }
            }
            else -> {
                // Pruning runs before the insert, so the limit applies to the rows stored before
                // this scan.
                trimHistory(repository, now, capacity)
                val response = repository.apiInterface.fetchPriceInfo(data.priceScannerRequest)
                val entity = ProductEntity(
                    upc = response.upc,
                    styleName = response.styleName,
                    price = response.price,
                    storeNumber = response.storeNumber,
                    sku = response.sku,
                    itemName = response.itemName,
                    imageUrl = response.imageUrl,
                    productDetail = response.productDetail,
                    slug = response.slug,
                    secondaryImages = response.secondaryImages,
                    lastUpdated = now
                )
                // A response with an empty upc is still returned to the caller but is not saved.
                val isValidUpc = entity.upc.isNotEmpty()
                if (isValidUpc) {
                    productDao.insert(entity)
                }
                return entity
            }
        }
    }

    private suspend fun trimHistory(repository: ApiRepository, now: Long, ruleCount: Int) {
        val fullList = repository.productDao.getAll()
        // One week is 604,800,000 ms; a record exactly that old stays, because the expiry test
        // below is strictly greater.
        val weekMillis = 7 * 24 * 60 * 60 * 1000L

        // Prune expired records
        fullList.filter { (now - it.lastUpdated) > weekMillis }
            .forEach { repository.deleteProduct(it) }

        // Prune the oldest remaining records beyond the history limit
        val freshList = fullList.filter { (now - it.lastUpdated) <= weekMillis }
        if (freshList.size <= ruleCount) {
            return
        }
        // Oldest first: with a limit of 5 and 8 fresh records, the 3 with the smallest lastUpdated
        // are deleted.
        freshList.sortedBy { it.lastUpdated }
            .take(freshList.size - ruleCount)
            .forEach { repository.deleteProduct(it) }
    }
}
