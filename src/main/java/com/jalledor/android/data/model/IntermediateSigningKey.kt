/*
 * Pairs an optional signed key string with an optional list of signatures.
 */
package com.jalledor.android.data.model

class IntermediateSigningKey(
    val signedKey: String? = null,
    val signatures: List<String>? = null
)
