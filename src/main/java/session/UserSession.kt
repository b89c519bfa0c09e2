package session

import android.app.Activity
import android.content.Context
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.user.User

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

    /** Signs the user out: the token and the user are dropped. */
    fun clearUser() {
        currentUser = null
        preferences.edit().remove(KEY_SESSION_TOKEN).remove(KEY_USER_ID).apply()
    }

    val isLoggedIn: Boolean
        get() = sessionToken.isNotEmpty()

    fun token(): String = sessionToken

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

        @Volatile
        private var instance: UserSession? = null

        /** The one session of the app. */
        @JvmStatic
        fun getInstance(context: Context): UserSession =
            instance ?: synchronized(this) { instance ?: UserSession(context).also { instance = it } }
    }
}
