/*
 * Fetches the order whose number the session holds, stores it both here and in the session, then
 * binds it. A failure shows the error's message or, when there is none, its toString.
 */
package com.jalledor.android.checkout.confirm

import base.BasePresenter
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.model.order.Order
import session.UserSession

/** The order review: loads the current order as the backend totals it, and places it. */
class ConfirmPresenter(private val orders: OrderRepository, private val session: UserSession) : BasePresenter<ConfirmView>() {

    private var order: Order? = null

    fun loadOrder() {
        addDisposable(orders.getCurrentOrder(session.currentOrderNumber).subscribe({
            order = it
            session.currentOrder = it
            view?.bindOrder(it)
        }, { error -> view?.showError(error.message ?: error.toString()) }))
    }

    fun placeOrder() {
        // Until the first load succeeds, order is null and placing does nothing.
        order?.let { view?.sendOrder(it) }
    }

    fun editPayment() {
        view?.openCreditCardScreen()
    }
}
