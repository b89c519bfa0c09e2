/*
 * Uses the same fields and defaults as GPayBillingAddress, including countryCode defaulting to US,
 * but is declared as its own type.
 */
package com.jalledor.android.data.model

class GPayShippingAddress(
    val phoneNumber: String? = "",
    val countryCode: String? = "US",
    val name: String? = "",
    val postalCode: String? = "",
    val address1: String? = "",
    val locality: String? = "",
    val administrativeArea: String? = "",
    val address2: String? = ""
)
