/*
 * Mutable payment request combining amount, token fields, address, card and email; every field
 * starts as null.
 */
package com.jalledor.android.data.entity

data class PaymentRequest(

    var amount: String? = null,
    var lowValueToken: String? = null,
    var tokenProvider: String? = null,

    var address: PaymentAddress? = null,
    var payment: Payment? = null,
    var email: String? = null,
)
