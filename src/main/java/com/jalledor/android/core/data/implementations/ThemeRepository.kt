package com.jalledor.android.core.data.implementations

import c.a.a.q.Rx2Apollo

import com.jalledor.android.core.api.GraphQlClient
import com.jalledor.android.core.data.api.graphql.mapper.ThemeMapper
import com.jalledor.android.core.data.api.graphql.merchandising.ThemeQuery
import com.jalledor.android.core.model.Theme

import f.b.Observable

class ThemeRepository(
    private val graphqlClient: GraphQlClient,
    private val themeMapper: ThemeMapper
) : com.jalledor.android.core.data.ThemeRepository {
    override fun getTheme(slug: String): Observable<Theme> {
        return Rx2Apollo.from(
            graphqlClient.apolloClient.query(
                ThemeQuery.builder()
                    .slug(slug)
                    .build()
            )
        ).map { dataResponse ->
            (dataResponse.data() as ThemeQuery.Data?)?.theme()?.let {
                themeMapper.map(it)
            }
        }.compose(applySchedulers())
    }
}
