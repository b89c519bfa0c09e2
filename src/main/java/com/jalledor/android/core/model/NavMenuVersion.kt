/*
 * Wraps a version kept as a string, so equal versions must have matching text.
 */
package com.jalledor.android.core.model

data class NavMenuVersion(val version:String)
