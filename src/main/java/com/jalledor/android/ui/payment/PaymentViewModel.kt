/*
 * Drives a Google Pay checkout: checkReadyToPay asks the PaymentsClient whether the device can
 * pay, then startGooglePay posts a PaymentDataRequest or an error to resultLiveData for the UI.
 * The UI passes the returned PaymentData to handlePaymentData, which fills payResponse;
 * submitAddress and submitPayment then read payResponse to build their requests, so they must run
 * after it. Every remaining method runs one use case and reports through its own MutableLiveData
 * as a PaymentResult. Amount, currency and country come from OrderStore, not from payResponse.
 */
package com.jalledor.android.ui.payment

import utils.OrderStore
import utils.PaymentStore
import utils.WalletUtils
import usecase.AddressUseCase
import usecase.AdvanceUseCase
import usecase.CartUseCase
import usecase.CompleteOrderUseCase
import usecase.ConfigUseCase
import usecase.PaymentUseCase
import usecase.ResetCartUseCase
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.jalledor.android.data.entity.Address
import com.jalledor.android.data.entity.AddressRequest
import com.jalledor.android.data.entity.EmptyRequest
import com.jalledor.android.data.entity.Payment
import com.jalledor.android.data.entity.PaymentAddress
import com.jalledor.android.data.entity.PaymentRequest
import com.jalledor.android.data.model.ConfigResponse
import com.jalledor.android.data.model.GPayModelResponse
import s1.d_2

/**
 * Each use case is called as execute(request, onSuccess, onError) with an empty trailing lambda,
 * and the callbacks set LiveData.value directly.
 */
class PaymentViewModel(
    private val cartUseCase: CartUseCase,
    private val addressUseCase: AddressUseCase,
    private val paymentUseCase: PaymentUseCase,
    private val configUseCase: ConfigUseCase,
    private val advanceUseCase: AdvanceUseCase,
    private val resetCartUseCase: ResetCartUseCase,
    private val completeOrderUseCase: CompleteOrderUseCase,
    private val walletUtils: WalletUtils
) : ViewModel() {

    /**
     * Each operation has its own LiveData, and every call reuses it, so observers see only the
     * newest result.
     */
    private val paymentLiveData = MutableLiveData<PaymentResult>()
    private val advanceLiveData = MutableLiveData<PaymentResult>()
    private val addressLiveData = MutableLiveData<PaymentResult>()
    private val cartLiveData = MutableLiveData<PaymentResult>()
    private val resetCartLiveData = MutableLiveData<PaymentResult>()
    private val configLiveData = MutableLiveData<PaymentResult>()
    private val completeOrderLiveData = MutableLiveData<PaymentResult>()

    /**
     * Returns advanceLiveData at once through run; the value arrives when a callback fires, so
     * callers must observe rather than read it now.
     */
    fun advance(): LiveData<PaymentResult> = advanceUseCase.execute(
        request = EmptyRequest(),
        onSuccess = { advanceLiveData.value = PaymentResult.Success(it) },
        onError = { advanceLiveData.value = PaymentResult.Error(it.message.toString()) }
    ) {}.run { advanceLiveData }

    /**
     * If handlePaymentData has not run, payResponse.value is null and every field below reaches
     * PaymentStore as null, apart from the email fields, which stay null.
     */
    fun submitAddress(): LiveData<PaymentResult> {
        val request = AddressRequest()
        // Split the full name into the first word and the rest as last name
        val billingName = PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.name)
        // The split uses a single space as the separator, so "Mary Ann Smith" gives three parts
        // and an empty name gives one empty part.
        val billingNameParts = billingName.split(" ".toRegex()).toTypedArray()
        val billingFirstName: String
        val billingLastName: String
        if (billingNameParts.size > 1) {
            val first = billingNameParts[0]
            billingFirstName = PaymentStore.nonNull(first)
            // For "Mary Ann Smith", first is "Mary" and removing "Mary " leaves "Ann Smith" as the
            // last name.
            billingLastName = PaymentStore.nonNull(billingName.replace("$first ", ""))
        } else {
            // A one-word name such as "Cher" becomes the first name, and the last name is whatever
            // PaymentStore.nonNull returns for null.
            billingLastName = PaymentStore.nonNull(null)
            billingFirstName = billingName
        }
        // address2 goes through PaymentStore.empty while the other fields use nonNull, so the two
        // may treat a missing value differently.
        request.billingAddress = Address(
            billingFirstName,
            billingLastName,
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.address1),
            address2 = PaymentStore.empty(payResponse.value?.paymentMethodData?.info?.billingAddress?.address2),
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.locality),
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.administrativeArea),
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.postalCode),
            regionId = "232",
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.phoneNumber),
            email = payResponse.value?.email
        )
        // Split the full name into the first word and the rest as last name
        val shippingName = PaymentStore.nonNull(payResponse.value?.shippingAddress?.name)
        // The shipping name is split the same way as the billing name, but it comes from
        // payResponse.shippingAddress rather than the card's billing address.
        val shippingNameParts = shippingName.split(" ".toRegex()).toTypedArray()
        val shippingFirstName: String
        val shippingLastName: String
        if (shippingNameParts.size > 1) {
            val first = shippingNameParts[0]
            shippingFirstName = PaymentStore.nonNull(first)
            shippingLastName = PaymentStore.nonNull(shippingName.replace("$first ", ""))
        } else {
            shippingLastName = PaymentStore.nonNull(null)
            shippingFirstName = shippingName
        }
        // The shipping Address repeats the billing layout field for field, including the same
        // regionId and the same email.
        request.shippingAddress = Address(
            shippingFirstName,
            shippingLastName,
            PaymentStore.nonNull(payResponse.value?.shippingAddress?.address1),
            address2 = PaymentStore.empty(payResponse.value?.shippingAddress?.address2),
            PaymentStore.nonNull(payResponse.value?.shippingAddress?.locality),
            PaymentStore.nonNull(payResponse.value?.shippingAddress?.administrativeArea),
            PaymentStore.nonNull(payResponse.value?.shippingAddress?.postalCode),
            regionId = "232",
            PaymentStore.nonNull(payResponse.value?.shippingAddress?.phoneNumber),
            email = payResponse.value?.email
        )
        request.email = payResponse.value?.email
        addressUseCase.execute(
            request = request,
            onSuccess = { addressLiveData.value = PaymentResult.Success(it) },
            onError = { addressLiveData.value = PaymentResult.Error(it.message.toString()) }
        ) {}
        // The LiveData is returned before the request finishes and is filled later by the
        // callbacks.
        return addressLiveData
    }

    fun fetchCart(): LiveData<PaymentResult> {
        // Loads the cart with an empty request; the response is published untyped in
        // PaymentResult.Success.
        cartUseCase.execute(
            request = EmptyRequest(),
            onSuccess = { cartLiveData.value = PaymentResult.Success(it) },
            onError = { cartLiveData.value = PaymentResult.Error(it.message.toString()) }
        ) {}
        return cartLiveData
    }

    fun resetCart(): LiveData<PaymentResult> {
        // Uses the same callback pattern as fetchCart, but on resetCartLiveData, so results of the
        // two never mix.
        resetCartUseCase.execute(
            request = EmptyRequest(),
            onSuccess = { resetCartLiveData.value = PaymentResult.Success(it) },
            onError = { resetCartLiveData.value = PaymentResult.Error(it.message.toString()) }
        ) {}
        return resetCartLiveData
    }

    fun fetchConfig(): LiveData<PaymentResult> {
        // The config delivered here is the kind of ConfigResponse that checkReadyToPay takes as
        // its argument.
        configUseCase.execute(
            request = EmptyRequest(),
            onSuccess = { configLiveData.value = PaymentResult.Success(it) },
            onError = { configLiveData.value = PaymentResult.Error(it.message.toString()) }
        ) {}
        return configLiveData
    }

    fun completeOrder(): LiveData<PaymentResult> {
        // Sends an empty request, so the order must already be identified by state outside this
        // class.
        completeOrderUseCase.execute(
            request = EmptyRequest(),
            onSuccess = { completeOrderLiveData.value = PaymentResult.Success(it) },
            onError = { completeOrderLiveData.value = PaymentResult.Error(it.message.toString()) }
        ) {}
        return completeOrderLiveData
    }

    /**
     * The billing name is split the same way as in submitAddress, but only the billing address is
     * sent for payment.
     */
    fun submitPayment(): LiveData<PaymentResult> {
        // Split the full name into the first word and the rest as last name
        val billingName = PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.name)
        val billingNameParts = billingName.split(" ".toRegex()).toTypedArray()
        val billingFirstName: String
        val billingLastName: String
        if (billingNameParts.size > 1) {
            val first = billingNameParts[0]
            billingFirstName = PaymentStore.nonNull(first)
            billingLastName = PaymentStore.nonNull(billingName.replace("$first ", ""))
        } else {
            billingLastName = PaymentStore.nonNull(null)
            billingFirstName = billingName
        }
        val request = PaymentRequest()
        // The amount comes from OrderStore, the same source used to build the Google Pay request
        // in startGooglePay.
        request.amount = OrderStore.amount()
        // The token is the tokenizationData token from the parsed Google Pay response, or null if
        // none was parsed.
        request.lowValueToken = payResponse.value?.paymentMethodData?.tokenizationData?.token
        request.tokenProvider = "google_pay"
        // useShipping is fixed to false, and the full billing name is sent again after its split
        // parts.
        request.address = PaymentAddress(
            billingFirstName,
            billingLastName,
            useShipping = false,
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.name),
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.address1),
            PaymentStore.empty(payResponse.value?.paymentMethodData?.info?.billingAddress?.address2),
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.locality),
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.administrativeArea),
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.postalCode),
            regionId = "232",
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.phoneNumber),
            email = payResponse.value?.email
        )
        // cardDetails and cardNetwork are passed through as they are, with no null handling,
        // unlike the billing name.
        request.payment = Payment(
            payResponse.value?.paymentMethodData?.info?.cardDetails,
            PaymentStore.nonNull(payResponse.value?.paymentMethodData?.info?.billingAddress?.name),
            payResponse.value?.paymentMethodData?.info?.cardNetwork
        )
        request.email = payResponse.value?.email
        paymentUseCase.execute(
            request = request,
            onSuccess = { paymentLiveData.value = PaymentResult.Success(it) },
            onError = { paymentLiveData.value = PaymentResult.Error(it.message.toString()) }
        ) {}
        return paymentLiveData
    }

    /**
     * Success holds Any, so observers must cast response to the type the operation returns.
     */
    sealed class PaymentResult {
        data class Success(val response: Any) : PaymentResult()
        data class Error(val error: String) : PaymentResult()
    }

    /**
     * Holds the parsed Google Pay result that the submit methods read; each handlePaymentData call
     * replaces it.
     */
    private val payResponse = MutableLiveData<GPayModelResponse>()

    private fun setPayResponse(response: GPayModelResponse){
        payResponse.value = response
    }

    fun handlePaymentData(paymentData: PaymentData) {
        // The PaymentData is turned into JSON, and what d_2().j returns for that JSON and
        // GPayModelResponse is stored as the current response.
        setPayResponse(d_2().j(paymentData.toJson(), GPayModelResponse::class.java))
    }

    /**
     * Nothing is returned; the outcome reaches observers of resultLiveData once the asynchronous
     * task completes.
     */
    fun checkReadyToPay(client: PaymentsClient?, configResponse: ConfigResponse) {

        // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
        // OnCompleteListener to be triggered when the result of the call is known.
        val request = IsReadyToPayRequest.fromJson(walletUtils.readyToPayJson().toString())
        val task = client?.isReadyToPay(request) as Task<Boolean>
        task.addOnCompleteListener { completedTask ->
            try {
                // getResult with ApiException rethrows a failed task's ApiException, so a failure
                // goes to the catch block and not to startGooglePay.
                val result = completedTask.getResult(ApiException::class.java)
                startGooglePay(result, configResponse)
                Log.d("App Logs", "GPay--> $completedTask")
            } catch (exception: ApiException) {
                Log.d("App Logs", "GPay--> ${exception.message}")
                // A missing exception message becomes an empty string, unlike the "null" text the
                // use case callbacks produce.
                resultLiveData.value = PaymentResult.Error(exception.message ?: "")
            }
        }
    }

    /**
     * Shared by checkReadyToPay and startGooglePay; it carries either a PaymentDataRequest or an
     * error message.
     */
    val resultLiveData = MutableLiveData<PaymentResult>()

    /**
     * Builds the Google Pay payment data request when the device is ready to pay,
     * otherwise posts an error.
     *
     * @param available isReadyToPay API response.
     */
    private fun startGooglePay(available: Boolean, configResponse: ConfigResponse) {
        if (available) {
            // Passes the eProtect page id and report group from the config together with the order
            // amount, currency and country code.
            walletUtils.createPaymentData(
                configResponse.eprotect_android_pay_page_id,
                configResponse.eprotect_report_group,
                OrderStore.amount(),
                OrderStore.currency(),
                OrderStore.countryCode()
            )?.let {
                // When createPaymentData returns null, let is skipped and nothing is posted, so
                // observers receive no result at all.
                resultLiveData.value = PaymentResult.Success(PaymentDataRequest.fromJson(it.toString()))
            }
        } else {
            resultLiveData.value = PaymentResult.Error("GPay is not ready to pay at the moment")
        }
    }

}
