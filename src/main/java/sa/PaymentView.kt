/*
 * The screen side of the payment choice. The presenter calls these methods, for example when it
 * loads the order or sets up Braintree.
 */
package sa

import com.google.android.gms.wallet.PaymentDataRequest
import com.jalledor.android.core.model.PaymentClientToken
import com.jalledor.android.core.model.PaymentType
import com.jalledor.android.core.model.order.Order

/** The payment type choice, as its presenter drives it. */
interface PaymentView {
    fun initBraintree(paymentClientToken: PaymentClientToken)
    fun onPaymentTypeSelected(type: PaymentType)
    fun onOrderLoaded(order: Order)
    fun openSuccessScreen(orderNumber: String)
    fun setGooglePayVisible(show: Boolean)
    /**
     * Receives the Google Pay request that loadGooglePay builds, carrying the order's total, for
     * the screen to launch.
     */
    fun loadPaymentData(request: PaymentDataRequest)
    fun readPaymentIntent()
    fun showError(message: String)
}
