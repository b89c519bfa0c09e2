/*
 * Card details for a payment; every field is optional and defaults to null.
 */
package com.jalledor.android.data.entity

data class Payment(
    val lastDigits: String? = null,
    val name: String? = null,
    val ccType: String? = null
)
