/*
 * Forwards a store-details request to RestClient with its location and instafilter arguments
 * unchanged, and composes the resulting Observable with applySchedulers before returning it.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import io.reactivex.Observable

class StoreDetailsRepository internal constructor(private val restClient: RestClient) :
  com.jalledor.android.core.data.StoreDetailsRepository {

  override fun getStoreDetails(location: String, instafilter: String): Observable<StoreDetailsResponse> {
    return restClient.getStoreDetails(location, instafilter)
      .compose(this.applySchedulers())
  }
}
