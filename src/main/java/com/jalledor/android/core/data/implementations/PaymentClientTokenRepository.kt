/*
 * Fetches the payment client token from the REST client using the session token, and returns it
 * through the applySchedulers transformer.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.PaymentClientToken
import session.UserSession
import io.reactivex.Observable

class PaymentClientTokenRepository(
    private val restClient: RestClient,
    private val session: UserSession
) : com.jalledor.android.core.data.PaymentClientTokenRepository {
    override fun getPaymentClientToken(): Observable<PaymentClientToken> {
        return restClient.retrievePaymentClientToken(session.token())
            .compose(applySchedulers())
    }
}
