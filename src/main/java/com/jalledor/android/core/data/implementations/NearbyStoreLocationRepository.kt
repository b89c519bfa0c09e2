/*
 * Looks up stores near the given location string through the REST client and passes the stream
 * through applySchedulers(); no session token is attached to this request.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.NearbyStoreResponse
import io.reactivex.Observable

class NearbyStoreLocationRepository(
    private val restClient: RestClient
) : com.jalledor.android.core.data.NearbyStoreLocationRepository {

    override fun getNearbyStoreLocation(location: String): Observable<NearbyStoreResponse> =
        restClient.getNearbyStoreLocation(location).compose(applySchedulers())
}
