/*
 * Holds six nullable strings, each defaulting to empty: token, masked card details, response text
 * and code.
 */
package com.jalledor.android.data.model

data class SessionTokenResponse(
    val oneTimeToken: String? = "",
    val maskedCardNumber: String? = "",
    val cardExpiryDate: String? = "",
    val cardType: String? = "",
    val responseText: String? = "",
    val responseCode: String? = "",
)
