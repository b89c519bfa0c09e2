package com.jalledor.android.data.entity

/**
 * Details class
 */
data class Details(
    var amount: Long? = null, var zipCode: Long? = null,
    var assignedDC: String? = null, var formattedZipCode: String? =null,
    var formattedLastName: String? = null)
