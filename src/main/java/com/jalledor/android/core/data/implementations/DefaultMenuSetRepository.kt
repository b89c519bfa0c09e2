/*
 * Runs the default menu set GraphQL query through the Apollo client, converts each response with
 * DefaultMenuSetMapper, and hands the result out through applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.api.graphql.mapper.DefaultMenuSetMapper
import com.jalledor.android.core.data.api.graphql.merchandising.DefaultMenuSetQuery
import com.jalledor.android.core.model.DefaultMenuSet
import io.reactivex.Observable
import optional.OptionalValue
import com.apollographql.apollo.rx2.Rx2Apollo
import graphql.GraphqlClientHolder

class DefaultMenuSetRepository(
	private val graphqlClient: GraphqlClientHolder,
	val mapper: DefaultMenuSetMapper
) : com.jalledor.android.core.data.DefaultMenuSetRepository {
	override fun getDefaultMenuSet(): Observable<OptionalValue<DefaultMenuSet>> {
		return Rx2Apollo.from(
			graphqlClient.apolloClient.query(
				DefaultMenuSetQuery.builder().build()
			)
		).map { queryData ->
			// No wrapper at all when the response carries no data
			(queryData.data as DefaultMenuSetQuery.Data?)?.let { data ->
				OptionalValue(
					if (data.defaultMenuSet() != null) {
						// The mapper receives the whole query Data. When defaultMenuSet is null,
						// the wrapper holds null, so callers get an empty OptionalValue rather
						// than a mapped model.
						mapper.map(data)
					} else null
				)
			}
		}.compose(applySchedulers())
	}
}
