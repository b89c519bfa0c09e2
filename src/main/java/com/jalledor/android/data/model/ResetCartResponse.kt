/*
 * Carries a nullable status code and body, defaulting to zero and empty.
 */
package com.jalledor.android.data.model

data class ResetCartResponse(
    val statusCode: Int? = 0,
    val body: String? = ""
)
