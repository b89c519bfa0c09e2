/*
 * Contract for fetching the fulfillment DC response, with no parameters, as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.FulfillmentDCResponse
import io.reactivex.Observable

interface FulfillmentDCRepository : Repository {
    fun getFulfillmentDC(): Observable<FulfillmentDCResponse>
}
