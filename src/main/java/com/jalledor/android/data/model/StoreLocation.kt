/*
 * Geographic coordinates of a store, where either value may be null.
 */
package com.jalledor.android.data.model

data class StoreLocation(
    val latitude: Double?,
    val longitude: Double?
)
