/*
 * Declares looking up nearby store locations for a zip code as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.NearbyStoreResponse
import io.reactivex.Observable

interface NearbyStoreLocationRepository : Repository {

    fun getNearbyStoreLocation(zipCode: String): Observable<NearbyStoreResponse>
}
