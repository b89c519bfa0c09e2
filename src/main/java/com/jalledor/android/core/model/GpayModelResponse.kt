/*
 * Combines payment method data, a shipping address and a non-null email into one response.
 */
package com.jalledor.android.core.model

class GpayModelResponse (
        val paymentMethodData: PaymentMethodData,
        val shippingAddress: GpayShippingAddress,
        val email: String
)
