package session

import android.app.Activity
import android.content.Context
import com.jalledor.android.core.model.GiftCardSelected
import com.jalledor.android.core.model.PaymentType
import com.jalledor.android.core.model.State
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.data.OrderRepository
import io.reactivex.Completable

/**
 * The signed-in user's token, the guest checkout token and the current order. The tokens and
 * order numbers are kept in SharedPreferences; the current order object only in memory.
 */
class UserSession(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The signed-in user's API token; empty when nobody is signed in. */
    var sessionToken: String
        get() = preferences.getString(KEY_SESSION_TOKEN, null) ?: ""
        set(value) = preferences.edit().putString(KEY_SESSION_TOKEN, value).apply()

    /** The order token of a guest checkout, or null without one. */
    var sessionGuestToken: String?
        get() = preferences.getString(KEY_GUEST_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_GUEST_TOKEN, value).apply()

    /** Whether the current account is a guest account. */
    var isGuest: Boolean
        get() = preferences.getBoolean(KEY_GUEST, false)
        set(value) = preferences.edit().putBoolean(KEY_GUEST, value).apply()

    /** Whether guest checkout is switched on. */
    var isGuestFeatureActive: Boolean
        get() = preferences.getBoolean(KEY_GUEST_FEATURE, false)
        set(value) = preferences.edit().putBoolean(KEY_GUEST_FEATURE, value).apply()

    /** Number of the order being filled; empty without one. */
    var currentOrderNumber: String
        get() = preferences.getString(KEY_CURRENT_ORDER_NUMBER, null) ?: ""
        set(value) = preferences.edit().putString(KEY_CURRENT_ORDER_NUMBER, value).apply()

    /** The order being filled, as last loaded. Setting it also keeps its number. */
    var currentOrder: Order? = null
        set(value) {
            field = value
            value?.number?.let { currentOrderNumber = it }
        }

    /** The payment type chosen for the order being checked out; only in memory. */
    var paymentType: PaymentType = PaymentType.CREDIT_CARD

    /** The payment gateway's method id the checkout pays with (from the payment client token); only in memory. */
    var paymentMethodId: Int? = null

    /** The gift card being bought (amount, message, recipient, delivery); only in memory. */
    var giftCardSelected: GiftCardSelected = GiftCardSelected()

    /** The order of the gift card being bought; set once the gift card is submitted. */
    lateinit var giftCardOrder: Order

    /** The states an address can be in, once loaded; only in memory. */
    var states: List<State>? = null

    /** Whether a guest has store credit to spend, which makes the checkout treat them as an account. */
    var isResourceCreditAvailable: Boolean
        get() = preferences.getBoolean(KEY_RESOURCE_CREDIT, false)
        set(value) = preferences.edit().putBoolean(KEY_RESOURCE_CREDIT, value).apply()

    /** The signed-in user as last loaded; only in memory. */
    var currentUser: User? = null
        private set

    /** Id of the signed-in user, kept with the token; null when unknown. */
    val userId: Int?
        get() = if (preferences.contains(KEY_USER_ID)) preferences.getInt(KEY_USER_ID, 0) else null

    fun updateUser(user: User) {
        currentUser = user
        user.id?.let { preferences.edit().putInt(KEY_USER_ID, it).apply() }
    }

    /** The tab the older screens mark as current (1 home, 2 browsing, 3 kept by browsing, 4 store page, 10 web page); only in memory. */
    var selectedTab: Int = 0

    /** The taxonomy the browsing screens show, as last loaded; only in memory. */
    var taxonomy: Taxonomy? = null

    /** Whether the product lists offer the InstaCart card; only in memory. */
    var instCartPLP: Boolean = false

    /** Signs the user out of the session: drops the token, the user, the user's id and the order. */
    fun clearUser() {
        currentUser = null
        currentOrder = null
        preferences.edit().remove(KEY_SESSION_TOKEN).remove(KEY_USER_ID)
            .remove(KEY_CURRENT_ORDER_NUMBER).remove(KEY_GUEST_TOKEN).apply()
    }

    /**
     * A signed-in or signed-up account's session: its token and user, then its order. A guest's open
     * order is merged into the account's, and the account's open order becomes the current one
     * (without one, the first add starts it).
     */
    fun startAccount(user: User, orders: OrderRepository): Completable {
        sessionToken = user.token
        isGuest = false
        updateUser(user)
        val merge = if (sessionGuestToken != null && currentOrderNumber.isNotEmpty()) {
            orders.getMergedOrder().ignoreElements().onErrorComplete()
        } else Completable.complete()
        return merge.andThen(Completable.defer {
            sessionGuestToken = null
            currentOrderNumber = ""
            currentOrder = null
            orders.getLastOrder(false).doOnSuccess { currentOrder = it }.ignoreElement()
        }).onErrorComplete()
    }

    /** A placed order is no longer the one being filled (nor a guest's token): the next add starts a new one. */
    fun orderPlaced(number: String) {
        if (number != currentOrderNumber) return
        currentOrder = null
        preferences.edit().remove(KEY_CURRENT_ORDER_NUMBER).remove(KEY_GUEST_TOKEN).apply()
    }

    /** Whether the account screens show the InstaCart row; only in memory. */
    var instCartMyAccount: Boolean = false

    val isLoggedIn: Boolean
        get() = sessionToken.isNotEmpty()

    /** The token the order calls carry: the account's, else the guest order's. */
    fun token(): String = sessionToken.ifEmpty { sessionGuestToken.orEmpty() }

    /** When a screen of the app last came to the front, in milliseconds; 0 before the first. */
    val lastActiveAt: Long
        get() = preferences.getLong(KEY_LAST_ACTIVE, 0L)

    fun onActivityStarted(activity: Activity) {
        preferences.edit().putLong(KEY_LAST_ACTIVE, System.currentTimeMillis()).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "user_session"
        private const val KEY_SESSION_TOKEN = "session_token"
        private const val KEY_GUEST_TOKEN = "guest_token"
        private const val KEY_GUEST = "guest"
        private const val KEY_GUEST_FEATURE = "guest_feature_active"
        private const val KEY_CURRENT_ORDER_NUMBER = "current_order_number"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_LAST_ACTIVE = "last_active"
        private const val KEY_RESOURCE_CREDIT = "resource_credit_available"

        @Volatile
        private var instance: UserSession? = null

        /** The one session of the app. */
        @JvmStatic
        fun getInstance(context: Context): UserSession =
            instance ?: synchronized(this) { instance ?: UserSession(context).also { instance = it } }
    }
}
