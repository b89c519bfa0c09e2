/*
 * Stateless static helpers for older screens; each reads the given context, window or collection
 * and keeps nothing.
 */
package util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Window
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat

/** Small helpers of the older screens: intents, device and accessibility state, empty checks. */
object ActivityUtils {

    @JvmStatic
    fun createIntent(context: Context, activityClass: Class<*>): Intent = Intent(context, activityClass)

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        // Both plain accessibility and touch exploration must be on; either one alone, or no
        // manager, gives false.
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager?.isEnabled == true && manager.isTouchExplorationEnabled
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // No connectivity service or no active network gives false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Checks that the network has the internet capability, not that the connection has been
        // validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The infix and binds tighter than >=, so the masked size class is compared; large and xlarge
     * screens count as tablets.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Null and empty collections both count as empty.
     */
    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /** The text to show for a value that may be missing: empty for null. */
    @JvmStatic
    fun formatText(text: String?): String = text ?: ""

    @JvmStatic
    fun setStatusBarColor(window: Window, context: Context, colorRes: Int) {
        // The colour resource is resolved through the given context.
        window.statusBarColor = ContextCompat.getColor(context, colorRes)
    }
}
