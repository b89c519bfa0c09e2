/*
 * Bundles signature data, where signedMessage and intermediateSigningKey default to null and the
 * other strings to empty.
 */
package com.jalledor.android.data.model

class Token(
    val signature: String? = "",
    val intermediateSigningKey: IntermediateSigningKey? = null,
    val protocolVersion: String? = "",
    val signedMessage: String? = null
)
