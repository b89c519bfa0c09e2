/*
 * Carries two optional card assurance flags, each defaulting to false.
 */
package com.jalledor.android.data.model

class GPayAssuranceDetails(
    val cardHolderAuthenticated: Boolean? = false,
    val accountVerified: Boolean? = false
)
