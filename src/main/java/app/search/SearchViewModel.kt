/*
 * Reads the top_search_keywords remote config value and parses it with Gson as a JSON array of
 * strings. A null, blank-empty or empty-array result is returned as null.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import app.bootstrap.RemoteConfigManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchViewModel(val remoteConfig: RemoteConfigManager) : ViewModel() {

    /**
     * Fetch top search items from the remote config.
     *
     * @return list of top search items
     */
    fun fetchTopSearchItems(): List<String?>? {
        val searchItems: String? =
            remoteConfig.getConfigValue("top_search_keywords")

        if (!TextUtils.isEmpty(searchItems)) {
            val type = object : TypeToken<List<String?>>() {}.type
            // Elements may be null, as the declared element type allows, and malformed JSON makes
            // Gson throw rather than return null.
            val result: List<String?>? = Gson().fromJson<List<String?>?>(searchItems, type)

            if (result != null && !result.isEmpty()) {
                return result
            }
        }

        return null
    }

}
