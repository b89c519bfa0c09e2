/*
 * Immutable record of one store, grouping its address, weekly hours and coordinates as nested
 * value types.
 */
package com.jalledor.android.data.model

/**
 * Every property is nullable, so code reading a Store must handle absent values.
 */
data class Store(
    val storeMapUrl: String?,
    val key: String?,
    val channelId: String?,
    val name: String?,
    val address: StoreAddress?,
    val hours: StoreHours?,
    val bopisEligible: Boolean?,
    val timezoneOffset: String?,
    val pageUrl: String?,
    val distanceMiles: Double?,
    val timeZone: String?,          //timezone
    val services: List<String>?,
    val location: StoreLocation?,
    val localDeliveryEligible: Boolean?
)
