/*
 * Combines payment method data, a shipping address and an email in one holder.
 */
package com.jalledor.android.data.model

class GPayModelResponse(
    val paymentMethodData: PaymentMethodData? = null,
    val shippingAddress: GPayShippingAddress? = null,
    val email: String? = ""
)
