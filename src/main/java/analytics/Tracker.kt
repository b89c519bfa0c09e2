/*
 * Keeps one FirebaseAnalytics instance and sends every event method through log, which turns named
 * pairs into a Bundle. Until the instance is set, the safe calls drop events and user properties
 * without error. trackPageView is the one method that runs init itself before logging.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product

/**
 * Analytics of the older screens, sent to Firebase Analytics. BaseActivity calls init on each
 * screen's start; events before the first init have no instance to go to.
 */
object Tracker {

    /**
     * Null until init first runs.
     */
    private var analytics: FirebaseAnalytics? = null

    @JvmStatic
    fun init(context: Context) {
        // The application context is used, and the first call wins; later calls change nothing.
        if (analytics == null) analytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    /**
     * Gives Java callers the object itself.
     */
    @JvmStatic
    fun getInstance(): Tracker = this

    private fun log(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Ints are stored as longs, and any other non-null value as its text, so 2.5 goes in
            // as "2.5".
            when (value) {
                is Int -> bundle.putLong(key, value.toLong())
                is Boolean -> bundle.putString(key, value.toString())
                // A null value leaves its key out of the bundle entirely.
                null -> {}
                else -> bundle.putString(key, value.toString())
            }
        }
        // Without an instance, the bundle is built and then discarded.
        analytics?.logEvent(event, bundle)
    }

    fun trackScreen(screenName: String) =
        log(FirebaseAnalytics.Event.SCREEN_VIEW, FirebaseAnalytics.Param.SCREEN_NAME to screenName)

    fun trackPageView(context: Context, path: String? = null) {
        init(context)
        // A null path sends page_view without a "path" parameter.
        log("page_view", "path" to path)
    }

    fun trackEvent(name: String) = log(name)

    /**
     * The action becomes the event name, and category and label become parameters.
     */
    fun trackEvent(category: String, action: String, label: String?) =
        log(action, "category" to category, "label" to label)

    fun setLabel(label: String) = analytics?.setUserProperty("label", label)

    fun setPushOptIn(optedIn: Boolean) = analytics?.setUserProperty("push_opt_in", optedIn.toString())

    fun setUserProperties(userId: String?, sortFilterInPlp: Boolean) {
        // The user id and the sort/filter flag are set together, each skipped while uninitialised.
        analytics?.setUserId(userId)
        analytics?.setUserProperty("sort_filter_option_in_plp", sortFilterInPlp.toString())
    }

    fun trackIntroOpened() = log("intro_opened")

    fun logGuestSignUpShown() = log("guest_sign_up_shown")

    fun trackSpotlightViewed(spotlight: String) = log("spotlight_viewed", "spotlight" to spotlight)

    fun trackProductClick(product: Product, listName: String?, source: String) =
        log(FirebaseAnalytics.Event.SELECT_ITEM, FirebaseAnalytics.Param.ITEM_ID to product.id,
            FirebaseAnalytics.Param.ITEM_NAME to product.name, FirebaseAnalytics.Param.ITEM_LIST_NAME to listName,
            "source" to source)

    /**
     * The null list name leaves ITEM_LIST_NAME out of the event.
     */
    fun trackProductClick(product: Product, source: String) = trackProductClick(product, null, source)

    fun trackVariantSelected(variantId: Int?, productName: String?) =
        log("variant_selected", "variant_id" to variantId, FirebaseAnalytics.Param.ITEM_NAME to productName)

    fun trackAddToCart(variantId: Int?, productName: String?) =
        log(FirebaseAnalytics.Event.ADD_TO_CART, "variant_id" to variantId, FirebaseAnalytics.Param.ITEM_NAME to productName)

    /** An item put in the cart, when the caller asks for the event. */
    fun trackAddToCart(product: Product, item: LineItem, trackEvent: Boolean) {
        // With trackEvent false, nothing is logged.
        if (trackEvent) {
            // The item's quantity is stored as a long, and a null quantity or variant id is left
            // out.
            log(FirebaseAnalytics.Event.ADD_TO_CART, FirebaseAnalytics.Param.ITEM_ID to product.id,
                FirebaseAnalytics.Param.ITEM_NAME to product.name, "variant_id" to item.variant_id,
                FirebaseAnalytics.Param.QUANTITY to item.quantity)
        }
    }

    fun logDonationClick() = log("donation_click")

    @JvmStatic
    fun trackSort(name: String?, type: String, label: String?) =
        log("sort", "name" to name, "type" to type, "label" to label)

    @JvmStatic
    fun trackSortApplied() = log("sort_applied")

    @JvmStatic
    fun trackFilter(name: String?, type: String, label: String?) =
        log("filter", "name" to name, "type" to type, "label" to label)

    /**
     * App and web opens share the APP_OPEN event and differ only in the source parameter.
     */
    @JvmStatic
    fun trackAppOpen() = log(FirebaseAnalytics.Event.APP_OPEN, "source" to "app")

    @JvmStatic
    fun trackWebOpen() = log(FirebaseAnalytics.Event.APP_OPEN, "source" to "web")

    @JvmStatic
    fun trackDeepLinkOpened() = log("deep_link_opened")

    @JvmStatic
    fun trackDeepLinkFromApp() = log("deep_link_from_app")

    @JvmStatic
    fun trackAbTestGoal() = log("ab_test_goal")

    /** Events are handed to Firebase as they come; nothing waits to be sent. */
    @JvmStatic
    fun flush() {}
}
