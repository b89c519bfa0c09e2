/*
 * Routes one success or failure from a checkout service call into the matching state holder of a
 * WalletViewModel. The branch is fixed by the number given when the callback is built. A request
 * therefore gets two instances, one with its success number and one with its error number, as
 * CheckoutFragment does with 9 and 10. Success branches wrap the body in SuccessState, failure
 * branches wrap the throwable's message in ErrorState, and each branch logs through AppUtils
 * before posting.
 */
package app.checkout

import retrofit2.Response

import app.ui.common.AppUtils

import com.jalledor.android.data.model.CartResponse
import com.jalledor.android.data.model.CartTaxResponse
import com.jalledor.android.data.model.FrontasticVersionResponse
import com.jalledor.android.data.model.PaymentResponse
import com.jalledor.android.data.model.PaymentSessionResponse
import com.jalledor.android.data.model.SessionTokenResponse

/**
 * Posts a checkout service result or error, chosen by [number], to a state of [field].
 */
@Suppress("unused")
class CheckoutCallback : (Any?) -> Unit {
    /**
     * View model whose state holders the branches write to; the success and error instances built
     * for one request share it.
     */
    @JvmField val field: WalletViewModel
    /**
     * Chosen once in the constructor, so the same branch runs on every call of this instance.
     */
    @JvmField val number: Int

    constructor(viewModel: WalletViewModel, number: Int) : super() {
        this.field = viewModel
        this.number = number
    }

    /**
     * Each state has a result and an error number: 0 and 8 go to errorState, 1 and the default go
     * to cartState, 2/3 to addressState, 4/5 to taxState, 6/7 to paymentState, 9/10 to readyState,
     * 11/12 to sessionTokenState and 13/14 to paymentSessionResult. A number above 14 is treated
     * as a cart result.
     */
    override fun invoke(it: Any?) {
        when (number) {
            0 -> {
                // Branch 0 receives the whole HTTP response rather than a parsed body, so success
                // is judged by isSuccessful; a null response falls into the failure branch.
                val response = it as Response<*>?
                if (response != null && response.isSuccessful) {
                    AppUtils.logMessage("Checkout Success--> $response")
                    val headers = response.headers()
                    // The session header is kept in AppUtils.lastId; when the header is absent,
                    // toString on the null lookup stores the text "null".
                    AppUtils.lastId = headers["frontastic-session"].toString()
                    field.errorState.value = SuccessState(response.body())
                } else {
                    AppUtils.logMessage("Checkout Failed --> ${response?.message()}")
                    // With a null response message() is not called, and the error text becomes
                    // "null".
                    field.errorState.value = ErrorState(response?.message().toString())
                }
            }
            1 -> {
                // Error branches cast to a non-null Throwable; a throwable without a message is
                // posted as the text "null" through toString.
                val error = it as Throwable
                AppUtils.logMessage("Cart Data Error--> ${error.message}")
                field.cartState.value = ErrorState(error.message.toString())
            }
            2 -> {
                // Success branches cast to a nullable model, so a null body is posted as
                // SuccessState(null), not as an error.
                val response = it as CartResponse?
                AppUtils.logMessage("Update Address Success--> $response")
                field.addressState.value = SuccessState(response)
            }
            3 -> {
                val error = it as Throwable
                AppUtils.logMessage("Update Address Error-> ${error.message}")
                field.addressState.value = ErrorState(error.message.toString())
            }
            4 -> {
                val response = it as CartTaxResponse?
                AppUtils.logMessage("Calculate Tax Success--> $response")
                field.taxState.value = SuccessState(response)
            }
            5 -> {
                val error = it as Throwable
                AppUtils.logMessage("Calculate Tax Error-> ${error.message}")
                field.taxState.value = ErrorState(error.message.toString())
            }
            6 -> {
                val response = it as PaymentResponse?
                AppUtils.logMessage("Update payment Success--> $response")
                field.paymentState.value = SuccessState(response)
            }
            7 -> {
                val error = it as Throwable
                AppUtils.logMessage("Update payment Error-> ${error.message}")
                field.paymentState.value = ErrorState(error.message.toString())
            }
            8 -> {
                val error = it as Throwable
                AppUtils.logMessage("Checkout Error-> ${error.message}")
                field.errorState.value = ErrorState(error.message.toString())
            }
            9 -> {
                val response = it as FrontasticVersionResponse?
                AppUtils.logMessage("Frontastic Version Success-> $response")
                field.readyState.value = SuccessState(response)
            }
            10 -> {
                val error = it as Throwable
                AppUtils.logMessage("Frontastic Version Error-> ${error.message}")
                field.readyState.value = ErrorState(error.message.toString())
            }
            11 -> {
                val response = it as SessionTokenResponse?
                AppUtils.logMessage("Payment Session Token Success")
                // The raw token is posted to sessionToken before the wrapped result goes to
                // sessionTokenState.
                field.sessionToken.value = response
                field.sessionTokenState.value = SuccessState(response)
            }
            12 -> {
                val error = it as Throwable
                AppUtils.logMessage("Payment Session Exception-> ${error.message}")
                field.sessionTokenState.value = ErrorState(error.message.toString())
            }
            13 -> {
                val response = it as PaymentSessionResponse?
                AppUtils.logMessage("Payment Session Success")
                // Only the session id is copied out of the response, and it becomes null for a
                // null response, before the whole response is posted as the result.
                field.aurusSessionId.value = response?.aurusSessionID
                field.paymentSessionResult.value = SuccessState(response)
            }
            14 -> {
                val error = it as Throwable
                AppUtils.logMessage("Payment Session Error--> ${error.message}")
                field.paymentSessionResult.value = ErrorState(error.message.toString())
            }
            else -> {
                // Negative numbers also reach this branch, so any number without its own case is
                // handled as a cart result.
                val response = it as CartResponse?
                AppUtils.logMessage("Cart Data Success--> $response")
                field.cartState.value = SuccessState(response)
            }
        }
    }
}
