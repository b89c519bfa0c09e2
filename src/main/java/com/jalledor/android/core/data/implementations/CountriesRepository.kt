/*
 * Fetches the country list from RestClient and passes the stream through applySchedulers(), with
 * no caching or filtering here.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.CountryResponse
import io.reactivex.Observable

class CountriesRepository(
	private val restClient: RestClient
) : com.jalledor.android.core.data.CountriesRepository {
	override fun getCountries(): Observable<CountryResponse> {
		return restClient.getCountries()
			.compose(applySchedulers())
	}

}
