package app.bootstrap

import android.content.SharedPreferences
import java.util.UUID

/** The app's plain preferences (set by the Application class) and the device id kept in them. */
object DeviceIdStore {
    lateinit var prefs: SharedPreferences

    fun requirePrefs(): SharedPreferences = prefs

    /** The id made on first use and kept from then on. */
    fun getOrCreateDeviceId(): String {
        prefs.getString(DEVICE_ID_KEY, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(DEVICE_ID_KEY, id).apply()
        return id
    }

    private const val DEVICE_ID_KEY = "device_uuid"
}
