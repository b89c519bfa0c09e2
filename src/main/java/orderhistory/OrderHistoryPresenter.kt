package orderhistory

import base.BasePresenter
import com.jalledor.android.core.data.OrderRepository

/** Loads the signed-in account's placed orders, a page at a time. */
class OrderHistoryPresenter(private val orderRepository: OrderRepository) : BasePresenter<OrderHistoryView>() {

    fun loadOrders(page: Int) {
        addDisposable(orderRepository.getOrders(COMPLETE, page)
            .subscribe({ view?.onOrdersLoaded(page, it.orders) }, { view?.onOrdersLoaded(page, null) }))
    }

    private companion object {
        const val COMPLETE = "complete"
    }
}
