package app.config

/** The backend (Frontastic) version the app talks to, fetched before the categories. */
object FrontasticConfig {
    var version: String = ""
}
