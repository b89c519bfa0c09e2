/*
 * Latitude and longitude as a pair of non-null doubles.
 */
package com.jalledor.android.core.model

data class GeoLocation(val lat: Double, val lng: Double)
