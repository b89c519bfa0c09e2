package sa

import com.jalledor.android.checkout.CheckoutData
import com.jalledor.android.checkout.payment.SelectPaymentActivity2
import com.jalledor.android.core.model.PaymentClientToken
import di.Injector
import ya.GoogleClientApi

/** The payment choice's arguments: the flow it pays for and the payment client token. */
object PaymentParams {

    /** Gives the payment choice its presenter and the Google client. */
    class Args(private val isGiftCardFlow: Boolean, private val braintreeToken: String, private val paymentMethodId: Int)
        : Injector.Module<SelectPaymentActivity2> {
        override fun inject(target: SelectPaymentActivity2) {
            val token = PaymentClientToken().also {
                it.clientToken = braintreeToken
                it.paymentMethodId = paymentMethodId
            }
            target.presenter = SelectPaymentPresenter(CheckoutData.orders(target), target.session, isGiftCardFlow, token)
            target.mgoogleClientAPI = GoogleClientApi()
        }
    }
}
