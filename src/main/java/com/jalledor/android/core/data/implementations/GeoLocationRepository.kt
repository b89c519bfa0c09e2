/*
 * Requests geolocation data from RestClient with the given api_key passed through unchanged, and
 * returns the stream after applySchedulers(), without storing the key.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.GeoLocationResponse
import io.reactivex.Observable

class GeoLocationRepository(
	private val restClient: RestClient
) : com.jalledor.android.core.data.GeoLocationRepository {
	override fun getGeoLocation(api_key: String): Observable<GeoLocationResponse> {
		return restClient.getGeolocation(
			api_key
		).compose(applySchedulers())
	}
}
