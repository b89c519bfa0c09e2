package orderhistory

import com.jalledor.android.core.model.order.Order

/** The order history: a page of the account's orders (null when it could not be loaded). */
interface OrderHistoryView {
    fun onOrdersLoaded(page: Int, orders: List<Order>?)
}
