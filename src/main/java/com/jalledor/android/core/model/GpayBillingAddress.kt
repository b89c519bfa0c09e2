/*
 * Holds a billing address. Phone, country code, name and postal code must be passed, though each
 * may be null, while the address lines, locality and administrative area default to empty strings.
 */
package com.jalledor.android.core.model

class GpayBillingAddress (
        val phoneNumber: String?,
        val countryCode: String?,
        val name: String?,
        val postalCode: String?,
        val address1: String? = "",
        val locality: String? = "",
        val administrativeArea: String? = "",
        val address2: String? = ""
)
