package com.jalledor.android.core.data

import com.jalledor.android.core.model.PaymentMethod
import io.reactivex.Observable

/**
 * Inherits the Repository scheduler transformers for composing the returned Observable.
 */
interface PaymentMethodRepository : Repository {

    fun getPaymentMethod(): Observable<PaymentMethod>
}
