package app.invalidation

import com.jalledor.android.data.model.Store

/**
 * The current store: the store locator keeps the last lookup's result here, and the price scanner
 * reads it for every scan. One instance for the app (ServiceFactory id 29).
 */
class DispatcherProvider {
    var lastResult: Result<Store>? = null
}
