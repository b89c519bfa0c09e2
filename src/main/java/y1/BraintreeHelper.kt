package y1

import c2.BraintreeRequest
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.models.PayPalRequest

/** Runs a BraintreeRequest on a fragment: "authorize" starts the PayPal authorization, kept as a
 * vaulted account when secure, else for this payment only. */
object BraintreeHelper {

    @JvmStatic
    fun perform(fragment: BraintreeFragment, request: BraintreeRequest) {
        if (request.method != "authorize") return
        if (request.secure) PayPal.authorizeAccount(fragment) else PayPal.requestOneTimePayment(fragment, PayPalRequest())
    }
}
