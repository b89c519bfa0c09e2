/*
 * Contract for fetching the country list as an Observable response.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.CountryResponse
import io.reactivex.Observable

interface CountriesRepository : Repository {
    fun getCountries(): Observable<CountryResponse>
}
