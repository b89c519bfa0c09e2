/*
 * Wraps a single boolean result, and data class equality compares only that flag.
 */
package com.jalledor.android.core.model

data class NearbyStoreResponse (
        val result: Boolean
)
