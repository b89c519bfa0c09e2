/*
 * Turns a product suggestions query result into a list of ProductSuggestion models, one per entry,
 * in response order.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.ProductSuggestionsQuery
import com.jalledor.android.core.model.product.ProductSuggestion

class ProductSuggestionMapper {

    fun map(queryObject: ProductSuggestionsQuery.Data) : List<ProductSuggestion> {
        val suggestions = queryObject.productSuggestions()?.entries()?.map { entry ->
            map(entry)
        }
        // If productSuggestions or its entries are null, this assertion throws
        // NullPointerException; empty entries give an empty list.
        return suggestions!!
    }

    /**
     * Price is converted to Double, and a null price stays null; the other fields pass through
     * unchanged.
     */
    fun map(queryObject: ProductSuggestionsQuery.Entry) : ProductSuggestion {
        return ProductSuggestion(
            queryObject.id(),
            queryObject.name(),
            queryObject.price()?.toDouble(),
            queryObject.displayPrice(),
            queryObject.displayImage()?.url(),
            queryObject.compareAtPrice(),
            queryObject.tileType(),
            queryObject.queryId(),
            queryObject.queryIndex()
        )
    }
}
