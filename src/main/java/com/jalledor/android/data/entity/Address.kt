/*
 * Postal address with a contact's name and phone; every field is nullable but defaults to an empty
 * string.
 */
package com.jalledor.android.data.entity

data class Address(

    val additionalAddressInfo: String? = "",
    val city: String? = "",
    val country: String? = "",
    val firstName: String? = "",
    val lastName: String? = "",
    val phone: String? = "",
    val postalCode: String? = "",
    val state: String? = "",
    val streetName: String? = ""

)
