/*
 * Wraps a single nullable validity flag that defaults to false.
 */
package com.jalledor.android.data.model

data class Inventory(
    val isValid: Boolean? = false
)
