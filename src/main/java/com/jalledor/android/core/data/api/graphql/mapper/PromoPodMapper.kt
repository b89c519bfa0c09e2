/*
 * Converts promo pod query results into PromoPod models, either one at a time or as an ordered
 * list.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.PromoPodsQuery
import com.jalledor.android.core.model.promo.PromoPod

/**
 * Maps PromoPods data responses from graphql to local model
 */
class PromoPodMapper {
    /**
     * Copies five fields from the query result; the last three constructor arguments are always
     * null here.
     */
    fun map(promoPodQuery: PromoPodsQuery.PromoPod): PromoPod {
        return PromoPod(
            promoPodQuery.name(),
            promoPodQuery.url(),
            promoPodQuery.taxonDestinationId(),
            promoPodQuery.viewableName(),
            promoPodQuery.mobileImageUrl(),
            null,
            null,
            null
        )
    }

    fun map(promoPodsQueries : List<PromoPodsQuery.PromoPod>) : List<PromoPod> {
        val promoPods = mutableListOf<PromoPod>()
        // mapTo appends into a new mutable list and keeps input order; empty input gives an empty
        // list.
        promoPodsQueries.mapTo(promoPods) { map(it) }
        return promoPods
    }
}
