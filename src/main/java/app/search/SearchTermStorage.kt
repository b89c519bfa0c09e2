package app.search

import android.content.SharedPreferences
import app.bootstrap.DeviceIdStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 *
 * Utility class to retrieve search keywords from device local storage
 *
 */
class SearchTermStorage {

    /**
     * Load search terms from local storage.
     *
     * @return list of search terms
     */
    fun loadSearchTerms(): List<String> {
        val preferences: SharedPreferences =
            DeviceIdStore.prefs

        // With nothing stored under SEARCH_TERMS, the result is an empty list rather than null.
        val json: String =
            preferences.getString("SEARCH_TERMS", null)
                ?: return listOf<String>()

        // The TypeToken keeps the element type that erasure would drop, so Gson builds a List of
        // String.
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson<List<String>>(json, type)
    }

}
