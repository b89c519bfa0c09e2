/*
 * Billing contact and address for a payment; every field is nullable.
 */
package com.jalledor.android.data.entity

data class PaymentAddress(
    val firstName: String? = null,
    val lastName: String? = null,
    val checked: Boolean? = false,
    val fullName: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val countryId: String? = null,
    val phone: String? = null,
    val email: String? = null
)
