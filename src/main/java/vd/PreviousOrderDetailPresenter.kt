package vd

import base.BasePresenter
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.model.order.Order
import io.reactivex.subjects.BehaviorSubject

/**
 * Loads one placed order by its number. The loaded order goes to the subscribed view, which also
 * gets the last one loaded when it subscribes again.
 */
class PreviousOrderDetailPresenter(
    private val orderRepository: OrderRepository,
    private val orderNumber: String
) : BasePresenter<PreviousOrderDetailView>() {

    private val orders = BehaviorSubject.create<Order>()

    fun subscribe(view: PreviousOrderDetailView) {
        addDisposable(orders.subscribe { view.showOrder(it) })
    }

    fun loadOrder() {
        addDisposable(orderRepository.getCurrentOrder(orderNumber)
            .subscribe({ orders.onNext(it) }, { view?.showOrder(null) }))
    }
}
