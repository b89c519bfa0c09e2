/*
 * Converts aggregation results from the merchandising GraphQL query into Aggregation models, each
 * carrying its FilterOption list. The list overload applies the single-item map to each element in
 * order.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.AggregationsQuery
import com.jalledor.android.core.model.product.Aggregation
import com.jalledor.android.core.model.sort.FilterOption

class AggregationMapper {

    fun map(aggregationQueryObject: AggregationsQuery.Aggregation): Aggregation {
        return Aggregation().apply {
            setName(aggregationQueryObject.name())
            setTaxonomyId(aggregationQueryObject.taxonomyId()?.toInt())
            // The options list must be present, because the !! throws a NullPointerException when
            // the query returns none. A null taxonomy or taxon id just stays null after the
            // toInt() call.
            setOptions(
                aggregationQueryObject.options()!!.map { filterOptionQueryObject ->
                    FilterOption().apply {
                        name = filterOptionQueryObject.name()
                        count = filterOptionQueryObject.count()
                        taxonId = filterOptionQueryObject.taxonId()?.toInt()
                    }
                }
            )
        }
    }

    fun map(aggregationQueryObjects: List<AggregationsQuery.Aggregation>): List<Aggregation> {
       return aggregationQueryObjects.map {
            map(it)
        }
    }

}
