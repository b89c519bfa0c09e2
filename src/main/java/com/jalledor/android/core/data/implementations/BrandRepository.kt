/*
 * Fetches one brand by slug with the Apollo client from the injected holder and wraps the call as
 * an RxJava Observable with Rx2Apollo. It then turns the response's brand field into a Brand with
 * BrandMapper and passes the stream through applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.apollographql.apollo.rx2.Rx2Apollo

import graphql.GraphqlClientHolder
import com.jalledor.android.core.data.api.graphql.mapper.BrandMapper
import com.jalledor.android.core.data.api.graphql.merchandising.BrandQuery
import com.jalledor.android.core.model.Brand

import io.reactivex.Observable

class BrandRepository(
    private val graphqlClient: GraphqlClientHolder,
    private val brandMapper: BrandMapper
) : com.jalledor.android.core.data.BrandRepository {
    override fun getBrand(slug: String): Observable<Brand> {
        return Rx2Apollo.from(
            graphqlClient.apolloClient.query(
                BrandQuery.builder()
                    .slug(slug)
                    .build()
            )
        ).map { dataResponse ->
            (dataResponse.data() as BrandQuery.Data?)?.brand()?.let {
                // The mapper runs only when both the response data and its brand field are
                // non-null.
                brandMapper.map(it)
            }
        }.compose(applySchedulers())
    }
}
