package app.bootstrap

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

/** The app's private preferences for user data (zip code, location, email). */
class SecurePrefsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

    fun putValue(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getValue(key: String): String? = prefs.getString(key, null)

    // scanner: the last known location (saved by the location lookup, read for the scan events).
    fun saveLocation(location: Location?) {
        if (location == null) return
        prefs.edit()
            .putString("secure_latitude", location.latitude.toString())
            .putString("secure_longitude", location.longitude.toString())
            .apply()
    }

    fun lastLocation(): Location? {
        val latitude = prefs.getString("secure_latitude", null)?.toDoubleOrNull() ?: return null
        val longitude = prefs.getString("secure_longitude", null)?.toDoubleOrNull() ?: return null
        return Location("secure_prefs").apply {
            this.latitude = latitude
            this.longitude = longitude
        }
    }
}
