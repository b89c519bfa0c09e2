package startup

import android.util.Log
import io.reactivex.plugins.RxJavaPlugins

/**
 * The older screens' start-up hook, called by the splash on each start: errors that reach no
 * subscriber any more (a screen already closed) are logged instead of ending the app.
 */
object AppInitializer {

    @JvmStatic
    fun initialize() {
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler { Log.w("AppInitializer", "Undelivered error", it) }
        }
    }
}
