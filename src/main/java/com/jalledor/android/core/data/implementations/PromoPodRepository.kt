/*
 * Loads homepage promo pods with a GraphQL query, maps them into PromoPod models with a new
 * PromoPodMapper for each response, then applies applySchedulers.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.api.graphql.mapper.PromoPodMapper
import com.jalledor.android.core.data.api.graphql.merchandising.PromoPodsQuery
import com.jalledor.android.core.model.promo.PromoPod
import io.reactivex.Observable
import com.apollographql.apollo.rx2.Rx2Apollo
import graphql.GraphqlClientHolder

class PromoPodRepository(
    private val graphqlClient: GraphqlClientHolder
) : com.jalledor.android.core.data.PromoPodRepository {

    override fun getHomepagePromoPods(): Observable<List<PromoPod>> {
        val builder = PromoPodsQuery.builder()

        // The query is always built with displayHomepage set to true. When a response has no
        // promoPods data, the map lambda returns null instead of calling the mapper.
        return Rx2Apollo.from(graphqlClient.apolloClient.query(builder.displayHomepage(true).build()))
            .map {
                val mapper = PromoPodMapper()
                mapper.map(it.data?.promoPods() ?: return@map null)
            }
            .compose(applySchedulers())
    }
}
