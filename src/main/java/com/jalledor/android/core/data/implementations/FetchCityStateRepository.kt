/*
 * Looks up the city and state for a zip code by passing it unchanged to RestClient, then applies
 * applySchedulers() to the resulting stream.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.FetchStateCity
import io.reactivex.Observable

class FetchCityStateRepository(
	private val restClient: RestClient
) : com.jalledor.android.core.data.FetchCityStateRepository {
	override fun getCityState(zipcode: String): Observable<FetchStateCity> {
		return restClient.getStateCity(
			zipcode
		).compose(applySchedulers())
	}
}
