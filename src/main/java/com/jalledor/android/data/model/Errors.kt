/*
 * Holds an error code and message, both empty by default.
 */
package com.jalledor.android.data.model

data class Errors(
    val code: String = "",
    val message: String = ""
)
