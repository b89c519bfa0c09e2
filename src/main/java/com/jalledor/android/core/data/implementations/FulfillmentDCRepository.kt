/*
 * Fetches fulfillment DC data with a GraphQL query through the Apollo client, maps the
 * fulfillmentDcs field of each response into a FulfillmentDCResponse, and returns the stream
 * through applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.apollographql.apollo.api.Response
import com.jalledor.android.core.data.api.graphql.mapper.FulfillmentDCMapper
import com.jalledor.android.core.data.api.graphql.merchandising.FulfillmentQuery
import com.jalledor.android.core.model.FulfillmentDCResponse
import io.reactivex.Observable
import com.apollographql.apollo.rx2.Rx2Apollo
import graphql.GraphqlClientHolder

class FulfillmentDCRepository(
	private val graphqlClient: GraphqlClientHolder
) : com.jalledor.android.core.data.FulfillmentDCRepository {

	override fun getFulfillmentDC(): Observable<FulfillmentDCResponse> {
		return Rx2Apollo.from(
			graphqlClient.apolloClient.query(
				FulfillmentQuery()
			)
		)
			.map { queryData: Response<*> ->
				val mapper = FulfillmentDCMapper()
				(queryData.data as FulfillmentQuery.Data?)?.let { data ->
					data.fulfillmentDcs()?.let {
						// Only the fulfillmentDcs value reaches the mapper, and a new
						// FulfillmentDCMapper is built for every response.
						mapper.map(it)
					}
				}
			}.compose(applySchedulers())
	}
}
