package base

import com.jalledor.android.core.model.order.Order
import session.UserSession

/** Keeps an order a checkout step loaded as the session's current order. */
class OrderPresenter(private val session: UserSession) {

    /** The order loaded with the given token becomes current while that token is the session's. */
    fun onOrderLoaded(order: Order, token: String) {
        if (token == session.sessionToken) session.currentOrder = order
    }
}
