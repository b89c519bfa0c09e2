package com.jalledor.android.checkout

import base.BaseCheckoutActivity
import com.jalledor.android.checkout.address.AddressActivity
import com.jalledor.android.checkout.card.CreditCardActivity
import com.jalledor.android.checkout.confirm.ConfirmActivity
import com.jalledor.android.checkout.confirm.GiftCardConfirmActivity
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.manager.OrderManager
import com.jalledor.android.core.model.order.Order
import io.reactivex.Observable
import retrofit2.HttpException

/**
 * The checkout steps after the payment type is chosen: each step that is done hands on to the next
 * one the order still needs (shipping address, billing address, payment, review), and the review
 * places the order and opens the success screen.
 */
class CheckoutController(private val activity: BaseCheckoutActivity) {

    private val orderManager get() = OrderManager.getInstance(activity.session)

    /** Opens the step the checkout's order still needs. */
    fun continueCheckout() {
        val order = orderManager.currentOrder
        when {
            !orderManager.isGiftCardFlow && order.ship_address == null -> AddressActivity.startAddress(activity, true)
            order.bill_address == null -> AddressActivity.startAddress(activity, false)
            order.credit_cards.isNullOrEmpty() && order.covered_by_store_credit != true -> CreditCardActivity.launch(activity)
            orderManager.isGiftCardFlow -> GiftCardConfirmActivity.start(activity, orderManager.paymentClientToken())
            else -> ConfirmActivity.start(activity)
        }
    }

    /**
     * Places the order: moves it on to the confirm step, completes it, then shows the success
     * screen; a refusal is shown on the screen. The payment (card or nonce of the payment method)
     * is already on the order.
     */
    fun sendOrder(order: Order, paymentMethodId: Int?) {
        val orders = CheckoutData.orders(activity)
        val number = order.number
        activity.showLoading()
        advance(orders, number, order.state).flatMap { orders.checkoutComplete(number) }.subscribe({ placed ->
            activity.hideLoading()
            SuccessOrderActivity.start(activity, placed.number, order.philanthropy)
            activity.finish()
        }, { error ->
            activity.hideLoading()
            activity.showError((error as? HttpException)?.response()?.errorBody()?.string() ?: error.toString())
        })
    }

    private fun advance(orders: OrderRepository, number: String, state: String): Observable<Order> =
        if (state == "confirm") Observable.just(Order())
        else orders.advanceCheckout(number).flatMap { advance(orders, number, it.state) }
}
