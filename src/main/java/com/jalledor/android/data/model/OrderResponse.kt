/*
 * Carries an order number that defaults to empty yet may be null.
 */
package com.jalledor.android.data.model

data class OrderResponse(
    var orderNumber: String? = ""
)
