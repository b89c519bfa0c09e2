package common

import android.content.Context
import android.content.SharedPreferences

/**
 * The older screens' settings (selected store, filters, location, ...), kept in SharedPreferences.
 * A key reads back as null until it is put. BaseActivity calls init on every screen's start.
 */
object AppSettings {

    private const val PREFERENCES_NAME = "app_settings"

    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private fun prefs(): SharedPreferences =
        preferences ?: throw IllegalStateException("AppSettings.init was not called")

    @JvmStatic
    fun get(key: String): String? = getString(key)

    @JvmStatic
    fun getString(key: String): String? = prefs().all[key]?.toString()

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean? = when (val value = prefs().all[key]) {
        is Boolean -> value
        is String -> value.toBooleanStrictOrNull()
        else -> null
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }
}
