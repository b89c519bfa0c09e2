/*
 * Groups payment method details; as a plain class it lacks data-class equality and copy.
 */
package com.jalledor.android.data.model

class PaymentMethodData(
    val description: String? = "",
    val tokenizationData: TokenizationData? = null,
    val type: String? = "",
    var info: GPayCardInfo? = null
)
