/*
 * Pairs an optional device Location with an optional zipcode string.
 */
package com.jalledor.android.data.model

import android.location.Location

data class LocationResult(val location: Location?, val zipcode: String?)
