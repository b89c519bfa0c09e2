/*
 * Handles the checkout's payment choice and pays the order once a provider gives a nonce or token.
 * attachView starts the checkout in OrderManager and loads the cart's order. Braintree reports
 * PayPal results through the nonce and error listener methods, and Google Pay results arrive
 * through handleGpayResponse. Both paths go through pay, which updates the order's payment,
 * advances it step by step to "confirm" and completes it. The view then shows the success screen
 * or the error.
 */
package sa

import android.app.Activity
import base.BasePresenter
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PaymentMethodNonce
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.jalledor.android.checkout.card.CreditCardActivity
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.manager.OrderManager
import com.jalledor.android.core.model.GpayModelResponse
import com.jalledor.android.core.model.PaymentClientToken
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
 * The payment type choice of a checkout (the cart's order, or a gift card order): a card goes on to
 * the saved cards; PayPal (through Braintree) and Google Pay pay the order with the nonce or token
 * they give and place it.
 */
class SelectPaymentPresenter(
    private val orders: OrderRepository,
    private val session: UserSession,
    private val isGiftCardFlow: Boolean,
    private val clientToken: PaymentClientToken
) : BasePresenter<PaymentView>(), PaymentPresenter, PaymentMethodNonceCreatedListener, BraintreeErrorListener {

    /**
     * Asks OrderManager for its instance with this session on every access, so the current order
     * is read fresh each time.
     */
    private val orderManager get() = OrderManager.getInstance(session)

    override fun attachView(view: PaymentView) {
        super.attachView(view)
        // Starts the checkout before anything reads the current order, so later calls to
        // currentOrder see this flow and token.
        orderManager.startCheckout(isGiftCardFlow, clientToken)
        session.paymentMethodId = clientToken.paymentMethodId
        // A gift card flow loads no cart order, and an empty order number skips the load.
        if (!isGiftCardFlow && session.currentOrderNumber.isNotEmpty()) {
            addDisposable(orders.getCurrentOrder(session.currentOrderNumber).subscribe({ this.view?.onOrderLoaded(it) },
                { error -> this.view?.showError(error.message ?: error.toString()) }))
        }
    }

    /** Google Pay shows only when the payments client says it is ready to pay. */
    fun setPaymentClient(client: PaymentsClient?) {
        if (client == null) {
            view?.setGooglePayVisible(false)
            return
        }
        // The readiness check is asynchronous. A failed task, or a result other than true, hides
        // Google Pay.
        client.isReadyToPay(IsReadyToPayRequest.fromJson(GOOGLE_PAY_BASE)).addOnCompleteListener { task ->
            view?.setGooglePayVisible(task.isSuccessful && task.result == true)
        }
    }

    override fun selectPaymentType(type: PaymentType) {
        view?.onPaymentTypeSelected(type)
    }

    override fun onPaymentTypeChosen(activity: Activity, type: PaymentType) {
        when (type) {
            // A card hands over to the card screen; PayPal gives the view the client token so it
            // can set up Braintree.
            PaymentType.CREDIT_CARD -> CreditCardActivity.launch(activity)
            PaymentType.PAYPAL -> view?.initBraintree(clientToken)
            PaymentType.GOOGLE_PAY -> {}
        }
    }

    /** Asks Google Pay for the order's total. */
    override fun loadGooglePay() {
        // An order without a total asks for "0.00".
        val total = orderManager.currentOrder.total ?: "0.00"
        // dropLast(1) removes the closing brace of the base JSON, so transactionInfo is added as
        // another top-level field. For example, total "12.50" ends the request with
        // "totalPrice":"12.50","currencyCode":"USD"}}.
        view?.loadPaymentData(PaymentDataRequest.fromJson(GOOGLE_PAY_BASE.dropLast(1) +
            ",\"transactionInfo\":{\"totalPriceStatus\":\"FINAL\",\"totalPrice\":\"$total\",\"currencyCode\":\"USD\"}}"))
    }

    override fun handleGpayResponse(response: GpayModelResponse) {
        // The token may be null and is passed to pay unchanged.
        pay("google_pay", response.paymentMethodData.tokenizationData?.token)
    }

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        pay("paypal", paymentMethodNonce.nonce)
    }

    override fun onError(error: Exception) {
        view?.showError(error.message ?: error.toString())
    }

    /** Pays the order with the provider's nonce, moves it to the confirm step and places it. */
    private fun pay(provider: String, nonce: String?) {
        val order = orderManager.currentOrder
        val payment = PaymentsAttributes().apply {
            payment_method_id = clientToken.paymentMethodId
            payment_method_token_provider = provider
            paymentMethodNonce = nonce
        }
        // The update sends only the payment, which holds the method id, the provider name and the
        // nonce.
        val changes = OrderResponse(Order().apply { payments_attributes = arrayListOf(payment) })
        // The gift card flow updates the order through its own gift card call.
        val update = if (isGiftCardFlow) orders.updateGiftCardOrder(order.number, changes) else orders.updateCheckout(order.number, changes)
        // The calls run in order (update, advance to confirm, complete) on the io scheduler, with
        // results delivered on the main thread. On success the view gets the completed order's
        // number. An HTTP error shows its response body; any other error shows its string form.
        addDisposable(update.flatMap { advance(it) }.flatMap { orders.checkoutComplete(order.number) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.openSuccessScreen(it.number) },
                { error -> view?.showError((error as? HttpException)?.response()?.errorBody()?.string() ?: error.toString()) }))
    }

    /**
     * Recurses on each result until the state is "confirm". An order already at confirm makes no
     * call; an order two steps away makes two advanceCheckout calls.
     */
    private fun advance(order: Order): Observable<Order> =
        if (order.state == "confirm") Observable.just(order) else orders.advanceCheckout(order.number).flatMap { advance(it) }

    companion object {
        private const val GOOGLE_PAY_BASE = "{\"apiVersion\":2,\"apiVersionMinor\":0,\"allowedPaymentMethods\":[{\"type\":\"CARD\"," +
            "\"parameters\":{\"allowedAuthMethods\":[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"],\"allowedCardNetworks\":[\"VISA\",\"MASTERCARD\",\"AMEX\",\"DISCOVER\"]}}]}"
    }
}
