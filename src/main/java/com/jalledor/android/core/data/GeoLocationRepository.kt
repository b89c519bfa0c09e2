/*
 * Contract for resolving an address string into a geolocation response.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.GeoLocationResponse
import io.reactivex.Observable

interface GeoLocationRepository : Repository {

    fun getGeoLocation(address: String): Observable<GeoLocationResponse>
}
