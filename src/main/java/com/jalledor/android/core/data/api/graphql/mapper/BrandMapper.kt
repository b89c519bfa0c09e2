/*
 * Converts a GraphQL brand query result into the Brand model, copying its scalar fields unchanged
 * and rebuilding its taxons.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.BrandQuery
import com.jalledor.android.core.model.Brand
import com.jalledor.android.core.model.Taxon

class BrandMapper {
    fun map(brandQuery: BrandQuery.Brand) : Brand {
        // Null taxons become an empty list, and each Taxon gets null as its fourth argument.
        val taxons = brandQuery.taxons()?.map {
            Taxon(it.id(), it.name(), it.depth(), null)
        } ?: arrayListOf()

        return Brand(
            brandQuery.bannerImageUrl(), brandQuery.squareImageUrl(), brandQuery.message(),
            brandQuery.name(), brandQuery.id(), taxons
        )
    }
}
