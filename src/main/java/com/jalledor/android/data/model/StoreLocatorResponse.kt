/*
 * Carries one store and a list of stores; either may be null.
 */
package com.jalledor.android.data.model

data class StoreLocatorResponse(
    val store: Store?,
    val closestStores: List<Store>?
)
