/*
 * Every step reads the order from session.giftCardOrder, and a nonce update writes the returned
 * order back there. Braintree's callbacks reach this presenter through BraintreeNonceListener. A
 * created nonce becomes a payment update, and every failure, from Braintree or the backend, goes
 * through error().
 */
package com.jalledor.android.checkout.confirm

import base.BasePresenter
import com.braintreepayments.api.models.GooglePaymentCardNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.model.PaymentsAttributes
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.order.OrderResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import session.UserSession

/**
 * The gift card order review: places the order with the chosen card; an order the store credit
 * covers is placed directly; a Google Pay nonce handed to the screen goes through Braintree first
 * and pays the order.
 */
class GiftCardConfirmPresenter(
    private val orders: OrderRepository,
    private val session: UserSession,
    private val googlePayNonce: GooglePaymentCardNonce?,
    private val paymentMethodId: Int
) : BasePresenter<GiftCardConfirmView>(), BraintreeNonceListener {

    fun placeOrder() {
        val order = session.giftCardOrder
        // Checked in order: a Google Pay nonce wins even over an order that store credit covers,
        // and sendOrder gets every other order.
        when {
            googlePayNonce != null -> view?.onNonceReceived(googlePayNonce)
            // Work runs on the io scheduler, and results come back on the main thread, where the
            // view is touched.
            order.covered_by_store_credit == true -> addDisposable(advance(order).flatMap { orders.checkoutComplete(order.number) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showSuccessOrder(it.number) }, { error(it) }))
            else -> view?.sendOrder(order)
        }
    }

    fun editPayment() {
        view?.openCreditCardScreen()
    }

    /** The nonce pays the gift card order, which is then placed. */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        val payment = PaymentsAttributes().apply {
            payment_method_id = paymentMethodId
            this.paymentMethodNonce = paymentMethodNonce.nonce
        }
        // The change carries only payments_attributes, holding this one payment.
        val changes = OrderResponse(Order().apply { payments_attributes = arrayListOf(payment) })
        addDisposable(orders.updateGiftCardOrder(session.giftCardOrder.number, changes)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                session.giftCardOrder = it
                view?.sendOrder(it)
            }, { error(it) }))
    }

    override fun onError(error: Exception) = error(error)

    /**
     * Repeats advanceCheckout on each returned order until its state is "confirm". An order
     * already there needs no request; one at an earlier state takes one request per step.
     */
    private fun advance(order: Order): Observable<Order> =
        if (order.state == "confirm") Observable.just(order) else orders.advanceCheckout(order.number).flatMap { advance(it) }

    private fun error(error: Throwable) {
        // An HTTP failure shows the server's error body text. Any other error, or an HTTP one
        // without a body, shows its toString.
        view?.showError((error as? HttpException)?.response()?.errorBody()?.string() ?: error.toString())
    }
}
