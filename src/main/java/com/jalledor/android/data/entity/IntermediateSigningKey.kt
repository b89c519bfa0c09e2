/*
 * Holds a signed key string and its list of signatures, each possibly null.
 */
package com.jalledor.android.data.entity

data class IntermediateSigningKey(
  val signedKey: String? = null,
  val signatures: List<String?>? = null
)
