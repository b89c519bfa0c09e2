/*
 * Pairs a token with its type, both defaulting to empty strings.
 */
package com.jalledor.android.data.model

class TokenizationData(
    val type: String? = "",
    val token: String? = ""
)
