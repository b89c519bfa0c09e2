/*
 * Holds the state the older home screens share. The selected tab is written straight into the
 * session, while the bottom tab and the fulfillment DCs live only in this object and go away with
 * it.
 */
package base

import com.jalledor.android.core.model.BottomNavTab
import com.jalledor.android.core.model.FulfillmentDC
import com.jalledor.android.core.model.user.User
import session.UserSession

/** The state the older home screens share: selected tab, bottom tab, user and fulfillment DCs. */
class HomeViewModel(private val session: UserSession) {
    var bottomNavTab: BottomNavTab? = null
        private set
    private var fulfillmentDCs: List<FulfillmentDC> = emptyList()

    fun setSelectedTab(tab: Int) {
        session.selectedTab = tab
    }

    fun setBottomNavTab(tab: BottomNavTab) {
        bottomNavTab = tab
    }

    fun isLoggedIn(): Boolean = session.isLoggedIn

    /**
     * Throws when the session has no current user, so callers check isLoggedIn first.
     */
    fun getUser(): User = session.currentUser!!

    fun getGuestId(): String = session.sessionGuestToken.orEmpty()

    fun getFulfillmentDCs(): List<FulfillmentDC> = fulfillmentDCs

    fun setFulfillmentDCs(dcs: List<FulfillmentDC>) {
        fulfillmentDCs = dcs
    }
}
