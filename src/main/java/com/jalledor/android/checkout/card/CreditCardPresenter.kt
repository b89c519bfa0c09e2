package com.jalledor.android.checkout.card

import base.BasePresenter
import com.braintreepayments.api.models.PaymentMethodNonce
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.manager.OrderManager
import com.jalledor.android.core.model.CreditCard
import com.jalledor.android.core.model.PaymentType
import com.jalledor.android.core.model.PaymentsAttributes
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.order.OrderResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import session.UserSession

/**
 * The account's saved cards (or PayPal accounts) for the checkout's payment type: choosing one pays
 * the checkout's order with it; "add" opens the card entry page or the PayPal authorization.
 */
class CreditCardPresenter(
    private val restClient: RestClient,
    private val orders: OrderRepository,
    private val session: UserSession
) : BasePresenter<CreditCardView>(), CreditCardPaymentListener {

    private val orderManager get() = OrderManager.getInstance(session)

    fun loadPaymentMethods() {
        val type = if (orderManager.currentPaymentType() == PaymentType.PAYPAL) "paypal" else "all"
        // A guest has no saved cards.
        if (!session.isLoggedIn) view?.showCreditCards(mutableListOf())
        else addDisposable(restClient.getAllCreditCards(session.userId, type, session.sessionToken)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showCreditCards(it.credit_cards ?: mutableListOf()) }, { view?.showCreditCards(mutableListOf()) }))
        if (orderManager.currentPaymentType() == PaymentType.PAYPAL) view?.initBraintree(orderManager.paymentClientToken())
    }

    /** The card page added a card: an account's list shows it; a guest's order has it, and the checkout goes on. */
    fun onCardAdded() {
        if (session.isLoggedIn) return loadPaymentMethods()
        addDisposable(orders.getCurrentOrder(session.currentOrderNumber).subscribe({ order ->
            session.currentOrder = order
            view?.finishWithResult(true)
        }, { error -> view?.showError(error.message ?: error.toString()) }))
    }

    fun onAddPaymentMethodClicked() {
        view?.onPaymentTypeSelected(orderManager.currentPaymentType())
    }

    /** Pays the checkout's order with the saved card. */
    fun selectCreditCard(creditCard: CreditCard) {
        update(Order().apply { existing_card = creditCard.id })
    }

    /** A PayPal account Braintree authorized pays the order through its nonce. */
    override fun onPaymentMethodNonceCreated(nonce: PaymentMethodNonce) {
        val payment = PaymentsAttributes().apply {
            payment_method_id = session.paymentMethodId
            paymentMethodNonce = nonce.nonce
        }
        update(Order().apply { payments_attributes = arrayListOf(payment) })
    }

    override fun onError(error: Exception) {
        view?.showError(error.message ?: error.toString())
    }

    private fun update(changes: Order) {
        val order = orderManager.currentOrder
        val request: Observable<Order> = if (orderManager.isGiftCardFlow) orders.updateGiftCardOrder(order.number, OrderResponse(changes))
            else orders.updateCheckout(order.number, OrderResponse(changes))
        addDisposable(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ updated ->
            if (orderManager.isGiftCardFlow) session.giftCardOrder = updated else session.currentOrder = updated
            view?.finishWithResult(true)
        }, { error -> view?.showError((error as? HttpException)?.response()?.errorBody()?.string() ?: error.toString()) }))
    }
}
