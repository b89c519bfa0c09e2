/*
 * Holds payment data fields, all nullable; only info can be reassigned later.
 */
package com.jalledor.android.core.model

class PaymentMethodData(
        val description: String?,
        val tokenizationData: TokenizationData?,
        val type: String?,
        var info: GpayCardInfo?
)
