package com.jalledor.android.core.data.implementations

import c.a.a.q.Rx2Apollo

import com.jalledor.android.core.api.GraphQlClient
import com.jalledor.android.core.data.api.graphql.mapper.BrandMapper
import com.jalledor.android.core.data.api.graphql.merchandising.BrandQuery
import com.jalledor.android.core.model.Brand

import f.b.Observable

class BrandRepository(
    private val graphqlClient: GraphQlClient,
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
                brandMapper.map(it)
            }
        }.compose(applySchedulers())
    }
}
