/*
 * Groups nullable card network and details strings with non-null assurance details and a non-null
 * billing address.
 */
package com.jalledor.android.core.model

class GpayCardInfo (
        val cardNetwork: String?,
        val cardDetails: String?,
        val cardAssuranceDetails: GpayAssuranceDetails,
        val billingAddress: GpayBillingAddress,
)
