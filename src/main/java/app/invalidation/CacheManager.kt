package app.invalidation

/** The app's cache of values kept between screens; handed to MainViewModel. */
class CacheManager
