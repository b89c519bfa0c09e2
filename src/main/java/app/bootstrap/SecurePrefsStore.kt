package app.bootstrap

import android.content.Context
import android.content.SharedPreferences

/** The app's private preferences for user data (zip code, location, email). */
class SecurePrefsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

    fun putValue(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getValue(key: String): String? = prefs.getString(key, null)
}
