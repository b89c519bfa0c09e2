/*
 * Fetches one theme by slug with the Apollo client from the injected holder and wraps the call as
 * an RxJava Observable with Rx2Apollo. It then turns the response's theme field into a Theme with
 * ThemeMapper and passes the stream through applySchedulers().
 */
package com.jalledor.android.core.data.implementations

import com.apollographql.apollo.rx2.Rx2Apollo

import graphql.GraphqlClientHolder
import com.jalledor.android.core.data.api.graphql.mapper.ThemeMapper
import com.jalledor.android.core.data.api.graphql.merchandising.ThemeQuery
import com.jalledor.android.core.model.Theme

import io.reactivex.Observable

class ThemeRepository(
    private val graphqlClient: GraphqlClientHolder,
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
                // The mapper runs only when both the response data and its theme field are
                // non-null.
                themeMapper.map(it)
            }
        }.compose(applySchedulers())
    }
}
