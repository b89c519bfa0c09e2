/*
 * Carries a signed message with its signature, protocol version and intermediate signing key.
 */
package com.jalledor.android.data.entity

data class PaymentToken(
  val signature: String? = "",
  val intermediateSigningKey: IntermediateSigningKey? = null,
  val protocolVersion: String? = "",
  val signedMessage: String? = null
)
