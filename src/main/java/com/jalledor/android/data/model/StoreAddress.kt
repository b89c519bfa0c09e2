/*
 * Postal and contact details for a store, each field nullable and compared by value.
 */
package com.jalledor.android.data.model

data class StoreAddress(
    val firstName: String?,
    val lastName: String?,
    val streetName: String?,
    val postalCode: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val phone: String?
)
