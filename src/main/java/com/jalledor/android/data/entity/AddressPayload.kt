/*
 * Address and contact fields, including middle name and email, with two street lines; all default
 * to empty strings but accept null.
 */
package com.jalledor.android.data.entity

data class AddressPayload(

    val firstName: String? = "",
    val lastName: String? = "",
    val middleName: String? = "",
    val address1: String? = "",
    val address2: String? = "",
    val city: String? = "",
    val state: String? = "",
    val country: String? = "",
    val postalCode: String? = "",
    val phoneNumber: String? = "",
    val email: String? = ""

)
