/*
 * Holds two nullable card assurance flags, each defaulting to false when not passed.
 */
package com.jalledor.android.core.model

class GpayAssuranceDetails (
        val cardHolderAuthenticated: Boolean? = false,
        val accountVerified: Boolean? = false
        )
