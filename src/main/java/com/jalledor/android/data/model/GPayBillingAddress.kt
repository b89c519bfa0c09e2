/*
 * Holds billing address fields, all nullable; each defaults to an empty string except countryCode,
 * which defaults to US.
 */
package com.jalledor.android.data.model

class GPayBillingAddress(
    val phoneNumber: String? = "",
    val countryCode: String? = "US",
    val name: String? = "",
    val postalCode: String? = "",
    val address1: String? = "",
    val locality: String? = "",
    val administrativeArea: String? = "",
    val address2: String? = ""
)
