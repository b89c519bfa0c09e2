/*
 * Wraps a single GeoLocation under the location property.
 */
package com.jalledor.android.core.model

class GeoLocationResponse (val location: GeoLocation)
