/*
 * Builds a Google Pay payment data request and publishes the outcome on paymentDataRequest. When
 * Google Pay is available, setReadyToPay fills the base JSON request from walletUtils with the
 * tokenization specification as the allowed payment method, a final USD total, and flags that
 * require a shipping address, phone number and email. It then posts SuccessState with the parsed
 * PaymentDataRequest; when Google Pay is unavailable it posts ErrorState with a message. The
 * injected dispatchers are touched only by onCleared, which reads each one's class.
 */
package app.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.common.AppUtils
import app.ui.common.GooglePayRequest
import app.usecase.RepositoryDispatcher
import com.google.android.gms.wallet.PaymentDataRequest
import com.jalledor.android.data.model.GPayModelResponse
import com.jalledor.android.data.model.SessionTokenResponse
import com.jalledor.android.data.model.Token
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds checkout LiveData streams. In this class, only setReadyToPay writes to any of them, and
 * only to paymentDataRequest.
 */
class WalletViewModel(
    val productRepository: RepositoryDispatcher,
    val cartDataUseCase: RepositoryDispatcher,
    val repository: RepositoryDispatcher,
    val sessionTokenUseCase: RepositoryDispatcher,
    val updateAddressUseCase: RepositoryDispatcher,
    val updatePaymentUseCase: RepositoryDispatcher,
    val calculateTaxUseCase: RepositoryDispatcher,
    val checkoutUseCase: RepositoryDispatcher,

    val walletUtils: GooglePayRequest,
) : ViewModel() {

    val readyState = MutableLiveData<Any?>()
    val taxState = MutableLiveData<Any?>()
    val errorState = MutableLiveData<Any?>()
    val cartState = MutableLiveData<Any?>()
    val paymentSessionResult = MutableLiveData<Any?>()
    val sessionTokenState = MutableLiveData<Any?>()
    val paymentState = MutableLiveData<Any?>()
    val paymentDataRequest = MutableLiveData<Any?>()
    val totalState = MutableLiveData<Any?>()

    val shippingState = MutableLiveData<Any?>()
    val addressState = MutableLiveData<Any?>()
    val cardState = MutableLiveData<Any?>()
    val tokenState = MutableLiveData<Any?>()
    val orderState = MutableLiveData<Any?>()
    val confirmationState = MutableLiveData<Any?>()
    val cancelState = MutableLiveData<Any?>()
    val completionState = MutableLiveData<Any?>()

    val orderProgress = MutableLiveData<OrderState?>()
    val aurusSessionId = MutableLiveData<String?>()
    val sessionToken = MutableLiveData<SessionTokenResponse?>()
    val gPayResponse = MutableLiveData<GPayModelResponse?>()
    val googlePayToken = MutableLiveData<Token?>()
    val billingFirstName = MutableLiveData<String?>()
    val billingLastName = MutableLiveData<String?>()
    val shippingFirstName = MutableLiveData<String?>()
    val shippingLastName = MutableLiveData<String?>()

    /**
     * Reads each dispatcher's runtime class and discards it; no job is cancelled and nothing is
     * released when the ViewModel is cleared.
     */
    override fun onCleared() {
        cartDataUseCase.javaClass
        repository.javaClass
        sessionTokenUseCase.javaClass
        updateAddressUseCase.javaClass
        updatePaymentUseCase.javaClass
        calculateTaxUseCase.javaClass
        checkoutUseCase.javaClass
        productRepository.javaClass
    }

    fun setReadyToPay(available: Boolean) {
        // isGooglePayAvailable.
        if (available) {
            // totalPrice is reset from AppUtils.lastUrl on every call, and the total price below
            // is read from it.
            walletUtils.totalPrice = AppUtils.lastUrl
            var paymentDataRequestJson: JSONObject? = null
            try {
                // Keys are put straight into the object that walletUtils.baseRequest returns, and
                // each put replaces any value already stored under the same key.
                val baseRequest = walletUtils.baseRequest
                baseRequest.put(
                    "allowedPaymentMethods",
                    JSONArray().put(walletUtils.buildTokenizationSpecification())
                )

                val transactionInfo = JSONObject()
                // Strips every dollar sign, e.g. "$12.50" becomes "12.50".
                transactionInfo.put(
                    "totalPrice",
                    walletUtils.totalPrice.replace("\$", "")
                )
                // FINAL marks the total as settled rather than estimated, and the currency is
                // fixed to USD whatever the price string holds.
                transactionInfo.put("totalPriceStatus", "FINAL")
                transactionInfo.put("currencyCode", "USD")
                baseRequest.put("transactionInfo", transactionInfo)

                val shippingAddressParameters = JSONObject()
                // Besides the shipping address, the returned payment data must include a phone
                // number, and the email flag below requires an email as well.
                shippingAddressParameters.put("phoneNumberRequired", true)
                baseRequest.put("shippingAddressParameters", shippingAddressParameters)
                baseRequest.put("shippingAddressRequired", true)
                baseRequest.put("emailRequired", true)
                // Only a fully built request is used
                paymentDataRequestJson = baseRequest
            } catch (ignored: JSONException) {
            }
            // A JSONException in any step above leaves this null, so nothing is posted at all, not
            // even an ErrorState.
            if (paymentDataRequestJson != null) {
                // postValue may be called off the main thread; observers get the value later on
                // the main thread, and only the last of several quick posts is delivered, while
                // fromJson parses the string form of the built request.
                paymentDataRequest.postValue(SuccessState(PaymentDataRequest.fromJson(
                    paymentDataRequestJson.toString()
                )))
            }
        } else {
            // Unable to pay using Google Pay
            paymentDataRequest.postValue(ErrorState("GPay is not ready to pay at the moment"))
        }
    }
}
