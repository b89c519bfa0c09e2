/*
 * Declares a Repository that loads store details for a location and an instafilter value, emitted
 * as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.storedetails.StoreDetailsResponse

import io.reactivex.Observable

interface StoreDetailsRepository: Repository {
	fun getStoreDetails(location: String,
	                    instafilter: String): Observable<StoreDetailsResponse>
}
