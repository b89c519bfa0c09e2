/*
 * Carries two session values for a tax calculation request; both default to null.
 */
package com.jalledor.android.data.entity

data class CalculateTaxRequest(

    var sessionDC: String? = null,
    var sessionZipCode: String? = null

)
