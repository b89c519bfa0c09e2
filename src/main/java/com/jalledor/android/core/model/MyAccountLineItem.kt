/*
 * Holds one optional line of text as a value object, where null means there is none.
 */
package com.jalledor.android.core.model

data class MyAccountLineItem (
    val lineItem: String?
)
