package app.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.common.AppUtils
import app.ui.common.GooglePayRequest
import app.usecase.RepositoryDispatcher
import com.google.android.gms.wallet.PaymentDataRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds checkout LiveData streams. In this class, only requestPayment writes to any of them, and
 * only to paymentResult.
 */
class WalletViewModel(
    val productRepository: RepositoryDispatcher,
    val cartRepository: RepositoryDispatcher,
    val storeRepository: RepositoryDispatcher,
    val couponRepository: RepositoryDispatcher,
    val orderRepository: RepositoryDispatcher,
    val profileRepository: RepositoryDispatcher,
    val paymentRepository: RepositoryDispatcher,
    val addressRepository: RepositoryDispatcher,

    val walletUtils: GooglePayRequest,
) : ViewModel() {

    val readyState = MutableLiveData<Any?>()
    val loadingState = MutableLiveData<Any?>()
    val errorState = MutableLiveData<Any?>()
    val priceState = MutableLiveData<Any?>()
    val couponState = MutableLiveData<Any?>()
    val statusState = MutableLiveData<Any?>()
    val eventState = MutableLiveData<Any?>()
    val dataState = MutableLiveData<Any?>()
    val paymentResult = MutableLiveData<Any?>()
    val totalState = MutableLiveData<Any?>()

    val shippingState = MutableLiveData<Any?>()
    val addressState = MutableLiveData<Any?>()
    val cardState = MutableLiveData<Any?>()
    val tokenState = MutableLiveData<Any?>()
    val orderState = MutableLiveData<Any?>()
    val confirmationState = MutableLiveData<Any?>()
    val cancelState = MutableLiveData<Any?>()
    val completionState = MutableLiveData<Any?>()

    override fun onCleared() {
        cartRepository.javaClass
        storeRepository.javaClass
        couponRepository.javaClass
        orderRepository.javaClass
        profileRepository.javaClass
        paymentRepository.javaClass
        addressRepository.javaClass
        productRepository.javaClass
    }

    fun requestPayment(available: Boolean) {
        // isGooglePayAvailable.
        if (available) {
            // gatewayName is reset from AppUtils.lastUrl on every call, and the total price below
            // is read from it.
            walletUtils.gatewayName = AppUtils.lastUrl
            var paymentDataRequestJson: JSONObject? = null
            try {
                val baseRequest = walletUtils.baseRequest
                // Exactly one allowed payment method: the tokenization specification from
                // walletUtils.
                baseRequest.put(
                    "allowedPaymentMethods",
                    JSONArray().put(walletUtils.buildTokenizationSpecification())
                )

                val transactionInfo = JSONObject()
                // Strips every dollar sign, e.g. "$12.50" becomes "12.50". A null gatewayName
                // leaves totalPrice out of transactionInfo.
                transactionInfo.put(
                    "totalPrice",
                    walletUtils.gatewayName?.replace("\$", "")
                )
                transactionInfo.put("totalPriceStatus", "FINAL")
                transactionInfo.put("currencyCode", "USD")
                baseRequest.put("transactionInfo", transactionInfo)

                val shippingAddressParameters = JSONObject()
                shippingAddressParameters.put("phoneNumberRequired", true)
                baseRequest.put("shippingAddressParameters", shippingAddressParameters)
                baseRequest.put("shippingAddressRequired", true)
                baseRequest.put("emailRequired", true)
                // Only a fully built request is used
                paymentDataRequestJson = baseRequest
            } catch (ignored: JSONException) {
            }
            // A JSONException leaves this null, and then nothing is posted at all: neither a
            // success nor an error.
            if (paymentDataRequestJson != null) {
                // postValue allows calling off the main thread. If several posts come before
                // dispatch, only the last is delivered.
                paymentResult.postValue(SuccessState(PaymentDataRequest.fromJson(
                    paymentDataRequestJson.toString()
                )))
            }
        } else {
            // Unable to pay using Google Pay
            paymentResult.postValue(ErrorState("GPay is not ready to pay at the moment"))
        }
    }
}
