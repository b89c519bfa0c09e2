/*
 * Runs the minimum app version GraphQL query through Apollo, wraps it as an Rx2 Observable, maps
 * its minAppVersion field into a MinimumAppVersion and applies applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.api.graphql.mapper.MinAppVersionMapper
import com.jalledor.android.core.data.api.graphql.v2.MinAppVersionQuery
import com.jalledor.android.core.model.configuration.MinimumAppVersion
import graphql.GraphqlClientHolder
import io.reactivex.Observable
import com.apollographql.apollo.rx2.Rx2Apollo

class MinAppVersionRepository(private val graphQlClient: GraphqlClientHolder, private val minAppVersionMapper: MinAppVersionMapper) : com.jalledor.android.core.data.MinAppVersionRepository {
    override fun getMinAppVersion(): Observable<MinimumAppVersion> =
            Rx2Apollo.from(graphQlClient.apolloClient.query(MinAppVersionQuery()))
                    .map {
                        // If data or its minAppVersion field is null, this lambda returns null,
                        // which RxJava 2's map turns into a NullPointerException error instead of
                        // an emission.
                        it.data()?.minAppVersion()?.let {
                            minAppVersionMapper.map(it)
                        }
                    }
                    .compose(applySchedulers())
}
