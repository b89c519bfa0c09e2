/*
 * Contract for looking up city and state data from a zip string.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.FetchStateCity
import io.reactivex.Observable

interface FetchCityStateRepository : Repository {
    fun getCityState(zip: String):Observable<FetchStateCity>
}
