/*
 * Holds a shipping address with the same fields and defaults as the billing address. The first
 * four fields must be passed; the address lines, locality and area default to empty strings.
 */
package com.jalledor.android.core.model

class GpayShippingAddress (
        val phoneNumber: String?,
        val countryCode: String?,
        val name: String?,
        val postalCode: String?,
        val address1: String? = "",
        val locality: String? = "",
        val administrativeArea: String? = "",
        val address2: String? = ""
)
