package com.jalledor.android.data.entity

/**
 * OrderRequest class
 */
data class OrderRequest(
    var transaction: Transaction? = null,
    var details: Details? = null
)
