/*
 * Groups card network and details text with optional assurance flags and a billing address.
 */
package com.jalledor.android.data.model

class GPayCardInfo(
    val cardNetwork: String? = "",
    val cardDetails: String? = "",
    val cardAssuranceDetails: GPayAssuranceDetails? = null,
    val billingAddress: GPayBillingAddress? = null
)
