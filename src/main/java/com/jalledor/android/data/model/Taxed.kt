/*
 * Wraps an optional gross amount as a Sum, null by default.
 */
package com.jalledor.android.data.model

data class Taxed(var grossAmount: Sum? = null)
