/*
 * Runs the homepage feed title GraphQL query through the Apollo client, wraps it as an Rx2
 * Observable, maps the response data into a HomeFeedTitle and applies applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.api.graphql.mapper.HomeFeedTitleMapper
import com.jalledor.android.core.data.api.graphql.merchandising.HomepageFeedTitleQuery
import com.jalledor.android.core.model.HomeFeedTitle
import graphql.GraphqlClientHolder
import io.reactivex.Observable
import com.apollographql.apollo.rx2.Rx2Apollo

class HomeFeedTitleRepository(private val graphqlClient: GraphqlClientHolder, private val homeFeedTitleMapper: HomeFeedTitleMapper) :
        com.jalledor.android.core.data.HomeFeedTitleRepository {
    override fun getHomeFeedTitle(): Observable<HomeFeedTitle> =
            Rx2Apollo.from(graphqlClient.apolloClient.query(HomepageFeedTitleQuery()))
                    .map {
                        // If the response has no data, this lambda yields null, which RxJava 2's
                        // map rejects, so the stream ends in an error instead of emitting.
                        it.data()?.let {
                            homeFeedTitleMapper.map(it)
                        }
                    }.compose(applySchedulers())

}
