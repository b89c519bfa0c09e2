/*
 * Turns the current cart from the sales GraphQL query into an Order, mapping each line item and
 * its variant; the item total and the total are stored as strings via toString().
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.sales.CartQuery
import com.jalledor.android.core.model.Image
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.Variant
import com.jalledor.android.core.model.order.Order

class CartMapper {

    fun map(queryObject: CartQuery.CurrentCart): Order {
        return Order().apply {
            setJalledor_item_total(queryObject.itemTotal().toString())
            setNumber(queryObject.number())
            setTotal(queryObject.total().toString())
            setTotal_quantity(queryObject.totalQuantity())
            // A missing line item list becomes an empty list, so this mapper never passes null
            // line items to the Order.
            setLine_items(
                queryObject.lineItems().orEmpty().map { lineItemObject -> map(lineItemObject) }
            )
        }
    }

    fun map(lineItemQueryObject: CartQuery.LineItem): LineItem {
        return LineItem().apply {
            setId(lineItemQueryObject.id())
            setVariant_id(lineItemQueryObject.variantId())
            setQuantity(lineItemQueryObject.quantity())
            setSingle_display_amount(lineItemQueryObject.singleDisplayAmount())
            setCompareAtPrice(lineItemQueryObject.compareAtPrice())
            setVariant(Variant().apply {
                // The variant id comes from the line item's own variantId, so it is set even when
                // the nested variant object is null; in that case the name is null and the images
                // list is empty.
                setId(lineItemQueryObject.variantId())
                setName(lineItemQueryObject.variant()?.name())
                setImages(lineItemQueryObject.variant()?.images()?.map {
                    Image(it.miniUrl())
                }.orEmpty())
            })
        }
    }

}
