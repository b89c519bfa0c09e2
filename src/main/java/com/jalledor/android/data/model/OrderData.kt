/*
 * Holds an order's state, token, key, display subtotal and cart id as strings, each empty by
 * default.
 */
package com.jalledor.android.data.model

data class OrderData(
    val state: String = "",
    val orderToken: String = "",
    val key: String = "",
    val displaySubtotal: String = "",
    val cartId: String = ""
)
