package app.config

/** Constants of the app build. */
object AppConstants {
    /** The Firebase projects the google-services files are made for. */
    val projects = listOf("production", "staging")
}
