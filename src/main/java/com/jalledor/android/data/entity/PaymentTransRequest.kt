package com.jalledor.android.data.entity

/**
 * PaymentTransRequest class
 */
data class PaymentTransRequest(
    var transaction: Transaction? = null, var checkoutMethod: String? = null)
