/*
 * Carries a non-null session id that defaults to an empty string.
 */
package com.jalledor.android.data.model

data class PaymentSessionResponse(
    val aurusSessionID: String = ""
)
