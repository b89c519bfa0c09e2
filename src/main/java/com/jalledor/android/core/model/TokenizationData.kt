/*
 * Pairs a nullable type with a nullable token; as a plain class, equality compares references.
 */
package com.jalledor.android.core.model

class TokenizationData(
    val type: String?,
    val token: String?
)
