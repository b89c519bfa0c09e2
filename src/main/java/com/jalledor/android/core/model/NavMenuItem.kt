/*
 * Pairs a required name with the boolean arrowShow flag, and neither value may be null.
 */
package com.jalledor.android.core.model

data class NavMenuItem(
        val name:String,
        val arrowShow:Boolean
)
