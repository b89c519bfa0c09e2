/*
 * Supplies a store for a location, preferring a cached response in the app's files directory when
 * its saved timestamp is at most 15 minutes old and otherwise using the repository's fetch. Every
 * outcome passes through setResult, which writes it to the stores LiveData and to lastResult.
 */
package storelocator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalledor.android.data.model.Store
import com.jalledor.android.data.model.StoreLocatorResponse
import java.io.File
import kotlinx.coroutines.launch
import app.ui.common.AppUtils
import app.location.StoreLocatorRepository
import app.invalidation.DispatcherProvider

class StoreLocatorViewModel(
    private val storeLocatorRepository: StoreLocatorRepository,
    private val storeManager: DispatcherProvider
) : ViewModel() {
    private val _stores = MutableLiveData<Result<Store>>()
    val stores: LiveData<Result<Store>> = _stores

    fun loadStores(lat: Double, lon: Double, radius: String) {
        viewModelScope.launch {
            val cache = storeLocatorRepository.cache

            // Left at 0 when the timestamp file is missing, non-numeric or unreadable, which puts
            // the age far above the limit and forces a fetch.
            var lastFetchTime = 0L
            try {
                val file = File(cache.context.filesDir, "stores_cache_timestamp.txt")
                if (file.exists()) {
                    val savedTime = file.readText().toLongOrNull()
                    if (savedTime != null) {
                        lastFetchTime = savedTime
                    }
                }
            } catch (e: Exception) {
                // A missing or unreadable timestamp counts as an expired cache
            }
            val currentTime = System.currentTimeMillis()

            // Check if cache is still valid (15 minutes = 1000 * 60 * 15 milliseconds)
            val isCacheValid = (currentTime - lastFetchTime <= 1000 * 60 * 15)

            // With a saved time of 1,000,000 and a current time of 1,899,000 the age is 899,000
            // ms, within the 900,000 limit; a saved time later than now gives a negative age,
            // which also counts as valid.
            if (isCacheValid) {
                val cachedResponse = try {
                    val file = File(cache.context.filesDir, "stores_cache.json")
                    if (file.exists()) {
                        cache.jsonParser.parse(StoreLocatorResponse::class.java, file.readText()) as StoreLocatorResponse?
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                // A cache without a store, or one that failed to parse, falls through to the
                // fetch; return@launch skips it only when a cached store was found.
                cachedResponse?.store?.let { store ->
                    AppUtils.logMessage("PS > Store available in cache: ${store.key}, ${store.address?.postalCode}")
                    setResult(Result.success(store))
                    return@launch
                }
            }

            try {
                // setResult returns Unit, so let is non-null whenever a store exists and the elvis
                // branch runs only for a null store, giving a failure with an empty Exception.
                storeLocatorRepository.fetchStores(lat, lon, radius).store?.let { store ->
                    AppUtils.logMessage("PS > Store available in network: ${store.key}, ${store.address?.postalCode}")
                    setResult(Result.success(store))
                } ?: setResult(Result.failure(Exception()))
            } catch (e: Exception) {
                setResult(Result.failure(e))
            }
        }
    }

    private fun setResult(result: Result<Store>) {
        _stores.value = result
        storeManager.lastResult = result
    }
}
