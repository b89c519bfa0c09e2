package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.data.api.model.LineItemsRequest
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.EditLineItemRequestBody
import com.jalledor.android.core.model.product.ProductContext
import session.UserSession
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Every call reads the session token when the method is invoked, not when the returned stream is
 * subscribed.
 */
class CartRepository(
        private val restClient: RestClient,
        private val session: UserSession
) : com.jalledor.android.core.data.CartRepository {

    /**
     * With a null context every tracking field is sent as null, and the numeric ones are sent as
     * strings.
     */
    override fun addItemToCart(number: String, line_item: LineItem, context: ProductContext?): Observable<LineItem> {
        return restClient.addItem(
                orderNumber = number,
                token = session.getSessionToken(),
                pageType = context?.page?.pageType,
                componentType = context?.componentType,
                position = context?.position?.toString(),
                pageId = context?.pageId?.toString(),
                componentId = context?.componentId?.toString(),
                queryId = context?.queryId,
                queryIndex = context?.queryIndex,
                request = line_item
        ).compose(applySchedulers())
    }

    override fun addItemsToCart(orderNumber: String, line_items: List<LineItem>): Observable<List<LineItem>> {
        return restClient.addItems(
                orderNumber = orderNumber,
                authToken = session.getSessionToken(),
                request = LineItemsRequest(line_items)
        ).compose(applySchedulers())
    }

    /**
     * The same index goes into the path as a string and into the body as an Int.
     */
    override fun editItemsInCart(orderNumber: String, lineItemIndex: Int, quantity: Int): Observable<LineItem> {
        return restClient.updateSingleLineItem(
            orderNumber = orderNumber,
            lineItemIndex = lineItemIndex.toString(),
            authToken = session.getSessionToken(),
            request = EditLineItemRequestBody(lineItemIndex, quantity)
        ).compose(applySchedulers())
    }

    /**
     * No schedulers are composed here, so the caller chooses the threads.
     */
    override fun removeItemFromCart(number: String, lineItemId: String): Completable {
        return restClient.removeItem(
                orderNumber = number,
                lineItemId = lineItemId,
                token = session.getSessionToken()
        )
    }
}
