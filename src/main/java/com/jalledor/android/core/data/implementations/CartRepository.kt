/*
 * Adds, edits and removes cart line items through RestClient, attaching the token read from
 * UserSession to each request. The token is read when the method is called, not when the stream is
 * subscribed, so a stream built before a token change still carries the old token. Add and edit
 * results go through applySchedulers(), while removal returns RestClient's Completable as is.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.data.api.model.LineItemsRequest
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.EditLineItemRequestBody
import com.jalledor.android.core.model.product.ProductContext
import session.UserSession
import io.reactivex.Completable
import io.reactivex.Observable

class CartRepository(
        private val restClient: RestClient,
        private val session: UserSession
) : com.jalledor.android.core.data.CartRepository {

    /**
     * With a null context every tracking field is left out, and the numeric ones are sent as
     * strings.
     */
    override fun addItemToCart(number: String, line_item: LineItem, context: ProductContext?): Observable<LineItem> {
        // A non-null context with a null page still omits pgtype, and a position of 2 is sent as
        // "2".
        return restClient.addItem(
                number = number,
                token = session.token(),
                pgtype = context?.page?.pageType,
                cmptype = context?.componentType,
                pos = context?.position?.toString(),
                pgid = context?.pageId?.toString(),
                cmpid = context?.componentId?.toString(),
                htmQueryId = context?.queryId,
                htmQueryIndex = context?.queryIndex,
                lineItem = line_item
        ).compose(applySchedulers())
    }

    override fun addItemsToCart(orderNumber: String, line_items: List<LineItem>): Observable<List<LineItem>> {
        return restClient.addItems(
                number = orderNumber,
                token = session.token(),
                lineItemsRequest = LineItemsRequest(line_items)
        ).compose(applySchedulers())
    }

    /**
     * The index is used both as the line id in the request and inside the body: index 3 becomes
     * lineId "3" and EditLineItemRequestBody(3, quantity).
     */
    override fun editItemsInCart(orderNumber: String, lineItemIndex: Int, quantity: Int): Observable<LineItem> {
        return restClient.updateSingleLineItem(
            orderNumber = orderNumber,
            lineId = lineItemIndex.toString(),
            token = session.token(),
            editLineItemRequestBody = EditLineItemRequestBody(lineItemIndex, quantity)
        ).compose(applySchedulers())
    }

    override fun removeItemFromCart(number: String, lineItemId: String): Completable {
        return restClient.removeItem(
                number = number,
                line_id = lineItemId,
                token = session.token()
        )
    }
}
