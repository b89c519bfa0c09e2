/*
 * Converts a GraphQL theme query result into the Theme model, copying its scalar fields unchanged
 * and rebuilding its taxons.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.ThemeQuery
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Theme

class ThemeMapper {
    fun map(themeQuery: ThemeQuery.Theme) : Theme {
        // Null taxons become an empty list, and each Taxon gets null as its fourth argument.
        val taxons = themeQuery.taxons()?.map {
            Taxon(it.id(), it.name(), it.depth(), null)
        } ?: arrayListOf()

        return Theme(
            themeQuery.bannerImageUrl(), themeQuery.squareImageUrl(), themeQuery.message(),
            themeQuery.name(), themeQuery.id(), taxons
        )
    }
}
