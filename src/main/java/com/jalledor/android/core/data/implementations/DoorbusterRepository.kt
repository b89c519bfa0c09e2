/*
 * Runs the active doorbuster GraphQL query through the Apollo client, converts each response with
 * DoorbusterMapper, and emits the result through applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.api.graphql.mapper.DoorbusterMapper
import com.jalledor.android.core.data.api.graphql.merchandising.ActiveDoorbusterQuery
import com.jalledor.android.core.model.doorbuster.Doorbuster
import io.reactivex.Observable
import optional.OptionalValue
import com.apollographql.apollo.rx2.Rx2Apollo
import graphql.GraphqlClientHolder

class DoorbusterRepository(
	private val graphqlClient: GraphqlClientHolder,
	val mapper: DoorbusterMapper
) : com.jalledor.android.core.data.DoorbusterRepository {
	override fun retrieveActiveDoorbuster(): Observable<OptionalValue<Doorbuster>> {
		return Rx2Apollo.from(
			graphqlClient.apolloClient.query(
				ActiveDoorbusterQuery.builder().build()
			)
		).map { queryData ->
			// No wrapper at all when the response carries no data
			(queryData.data as ActiveDoorbusterQuery.Data?)?.let { data ->
				OptionalValue(
					if (data.activeDoorbuster() != null) {
						// With no active doorbuster, the wrapper is emitted holding null.
						// Otherwise the mapper is given the whole Data, not just
						// activeDoorbuster().
						mapper.map(data)
					} else null
				)
			}
		}.compose(applySchedulers())
	}
}
