package sa

import android.app.Activity
import com.jalledor.android.core.model.GpayModelResponse
import com.jalledor.android.core.model.PaymentType

/** The payment type choice: Google Pay, PayPal or a card. */
interface PaymentPresenter {
    fun attachView(view: PaymentView)
    fun detachView()
    fun pause()
    fun resume()
    fun selectPaymentType(type: PaymentType)
    fun onPaymentTypeChosen(activity: Activity, type: PaymentType)
    fun loadGooglePay()
    fun handleGpayResponse(response: GpayModelResponse)
}
