package com.jalledor.android.data.model

import com.jalledor.android.data.entity.Address

/**
 * DTO representing the response of the Cart API endpoints
 */
data class CartResponse(
    var cartId: String? = null,
    var key: String? = null,
    var cartVersion: String? = null,
    var sum: Sum? = null,
    var email: String? = null,
    var message: String? = null,
    var billingAddress: Address? = null,
    var shippingAddress: Address? = null,
    var taxed: Taxed? = null
)
