/*
 * Wraps the fulfillment DC list from the merchandising query in a FulfillmentDCResponse, keeping
 * query order and converting each entry into a FulfillmentDC.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.FulfillmentQuery
import com.jalledor.android.core.model.FulfillmentDC
import com.jalledor.android.core.model.FulfillmentDCResponse

class FulfillmentDCMapper {

    fun map(queryObject: List<FulfillmentQuery.FulfillmentDc>): FulfillmentDCResponse {
        return FulfillmentDCResponse(
            queryObject.map {
                mapItems(it)
            }
        )
    }

        /**
         * Latitude and longitude are stored as their string form via toString().
         */
        private fun mapItems(dc: FulfillmentQuery.FulfillmentDc): FulfillmentDC = FulfillmentDC(
            dc.name(),
            dc.latitude().toString(),
            dc.longitude().toString(),
            dc.code(),
        )
}
