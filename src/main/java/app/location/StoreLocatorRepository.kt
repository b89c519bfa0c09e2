/*
 * Fetches stores near a point from the API and returns the response unchanged. When the response
 * lists at least one closest store, it also writes the response as JSON and the current epoch
 * milliseconds to two files in the app's files directory.
 */
package app.location

import app.util.ApiRepository
import com.jalledor.android.data.model.StoreLocatorResponse
import com.jalledor.android.data.remote.ApiInterface
import java.io.File

class StoreLocatorRepository(
    private val api: ApiInterface,
    val cache: ApiRepository
) {

    suspend fun fetchStores(lat: Double, lng: Double, tags: String): StoreLocatorResponse {
        val response = api.getStores(lat, lng, tags)

        val stores = response.closestStores
        // A null or empty list skips both writes, so any earlier cache files stay as they were.
        if (!stores.isNullOrEmpty()) {
            val context = cache.context

            // update the disk cache
            try {
                val json = cache.jsonParser.toJson(response)
                val cacheFile = File(context.filesDir, "stores_cache.json")
                cacheFile.writeText(json)
            } catch (e: Exception) { }

            // Each write has its own try, so the timestamp can still be updated after a failed
            // JSON write, and errors are silently dropped.
            try {
                val cacheTimeFile = File(context.filesDir, "stores_cache_timestamp.txt")
                cacheTimeFile.writeText(System.currentTimeMillis().toString())
            } catch (e: Exception) { }
        }

        return response
    }
}
