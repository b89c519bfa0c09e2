/*
 * Carries a non-null payment id that defaults to an empty string.
 */
package com.jalledor.android.data.model

data class PaymentResponse(
    val paymentId: String = ""
)
