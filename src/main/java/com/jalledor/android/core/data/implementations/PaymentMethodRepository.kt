/*
 * Fetches the payment method from the REST client, with no arguments and no session token, and
 * passes the result through applySchedulers.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.PaymentMethod
import io.reactivex.Observable

class PaymentMethodRepository(
    private val restClient: RestClient
) : com.jalledor.android.core.data.PaymentMethodRepository {
    override fun getPaymentMethod(): Observable<PaymentMethod> {
        return restClient.getPaymentMethod()
            .compose(applySchedulers())
    }
}
