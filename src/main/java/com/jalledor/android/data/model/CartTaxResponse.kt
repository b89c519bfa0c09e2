package com.jalledor.android.data.model

/**
 * DTO for node wrapper response of cart tax.
 */
data class CartTaxResponse(
    val cart: CartResponse? = null,
    val inventory: Inventory? = null
)
