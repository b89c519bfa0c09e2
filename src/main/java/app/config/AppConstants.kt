package app.config

import app.bootstrap.DeviceIdStore

/** Constants of the app build. */
object AppConstants {
    /** The Firebase projects the google-services files are made for. */
    val projects = listOf("production", "staging")

    /** The launch counts on which Home asks for the push permission again. */
    val reminderDays = listOf(3, 7, 14)

    /** The opt-ins the app asks for. */
    val optIns = listOf("location", "push", "email")

    fun appName(): String = "Jalledor"

    /** The id the push SDK knows this device by. */
    @JvmStatic
    fun getBlueshiftId(): String = DeviceIdStore.getOrCreateDeviceId()
}
