package com.jalledor.android.core.data

import com.jalledor.android.core.model.PaymentClientToken
import io.reactivex.Observable

/**
 * Inherits the Repository scheduler transformers for composing the returned Observable.
 */
interface PaymentClientTokenRepository : Repository {

    fun getPaymentClientToken(): Observable<PaymentClientToken>
}
