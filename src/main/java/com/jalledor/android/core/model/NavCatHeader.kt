/*
 * Carries one required name string, and data class equality compares only that name.
 */
package com.jalledor.android.core.model

data class NavCatHeader(
        val name:String
)
