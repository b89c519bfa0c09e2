/*
 * Implements the core order repository by passing each order, checkout, coupon, gift card and
 * fulfilment call to RestClient or to one of two Apollo GraphQL clients, and returns the results
 * as RxJava streams. Most calls read the shared UserSession for its token, current order number or
 * guest token. A few calls also write back to it: getCurrentOrder(orderNumber) stores a guest
 * token taken from a new order, and checkoutComplete reports the placed order. GraphQL responses
 * are turned into models here, the cart through CartMapper and the item count as an Int.
 */
package com.jalledor.android.core.data.implementations

import android.content.Context
import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.data.api.graphql.mapper.CartMapper
import com.jalledor.android.core.data.api.graphql.sales.CartQuery
import com.jalledor.android.core.data.api.graphql.v2.CurrentOrderQuery
import com.jalledor.android.core.model.CouponResponse
import com.jalledor.android.core.model.GiftCardsSubmit
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.ChangeFulfillInput
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.order.OrderResponse
import com.jalledor.android.core.model.order.OrdersResponse
import session.UserSession
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import common.AppSettings
import com.apollographql.apollo.rx2.Rx2Apollo
import graphql.GraphqlClientHolder

/**
 * The two GraphQL holders have separate uses: graphqlSalesClient serves the cart query in
 * getCurrentOrder(), and graphqlV2Client serves the quantity query in getOrderCount().
 */
class OrderRepository(
    private val restClient: RestClient,
    private val graphqlV2Client: GraphqlClientHolder,
    private val graphqlSalesClient: GraphqlClientHolder,
    private val session: UserSession,
    private val context: Context
) : com.jalledor.android.core.data.OrderRepository {

    /**
     * Creates a new order with no arguments and no session token; getCurrentOrder(orderNumber)
     * calls this when no order number exists yet.
     */
    override fun createEmptyOrder(): Single<Order> {
        return restClient.setOrder()
            .compose(applySingleSchedulers())
    }

    override fun removeSubscriptionFromOrder(orderId: String): Observable<Order> {
        // The hand-written JSON body sends only opt_in_plan_id, set to an explicit JSON null.
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), "{\"order\":{\"opt_in_plan_id\": null}}")
        return restClient.updateOrder(orderId, session.token(), requestBody)
            .compose(applySchedulers())
    }

    override fun getCurrentOrder(orderNumber: String): Observable<Order> {
        // Without an order the first add starts one; a guest's later calls carry its order's token.
        if (orderNumber.isEmpty()) return createEmptyOrder().doOnSuccess { if (!session.isLoggedIn) session.sessionGuestToken = it.token }.toObservable()
        // When an order number is given, the existing order is fetched with the session token and
        // no new order is created.
        return restClient.getCurrentOrder(orderNumber, session.token())
            .compose(applySchedulers())
    }

    override fun getLastOrder(fullOrder: Boolean): Maybe<Order> {
        // The guest-order path is taken only when the session is not a guest yet still holds a
        // guest token. A missing IDENTIFIED_DC setting is sent as an empty string, not null.
        return if (!session.isGuest && session.sessionGuestToken != null) {
            restClient.getGuestOrder(session.currentOrderNumber, session.sessionGuestToken ?: "", AppSettings.get("IDENTIFIED_DC") ?: "", fullOrder)
                .compose(maybeApplySchedulers())

        } else {
            restClient.getLastOrder(session.token(), AppSettings.get("IDENTIFIED_DC") ?: "", fullOrder)
                .compose(maybeApplySchedulers())
        }
    }

    /**
     * Reads the cart over GraphQL rather than REST; when the response has no currentCart data, the
     * map lambda returns null instead of calling CartMapper.
     */
    override fun getCurrentOrder(): Observable<Order> {
        val builder = CartQuery.builder()

        // The guest token is attached only when the guest feature is on and the session is not a
        // guest, the same check getOrderCount uses.
        if (session.isGuestFeatureActive && !session.isGuest) {
            builder.guestToken(session.sessionGuestToken)
        }

        return Rx2Apollo.from(graphqlSalesClient.apolloClient.query(builder.build()))
            .map {
                val mapper = CartMapper()
                mapper.map(it.data?.currentCart() ?: return@map null)
            }
            .compose(applySchedulers())
    }

    override fun getMergedOrder(): Observable<Order> {
        // The merge request is keyed only by the session's current order number; no token is
        // passed.
        return restClient.getMergeOrder(session.currentOrderNumber)
            .compose(applySchedulers())
    }

    override fun checkoutComplete(orderId: String): Observable<Order> {
        // session.orderPlaced runs for each order the REST call emits, upstream of the scheduler
        // transformer, so the session is updated before downstream subscribers receive the order.
        return restClient.checkOutComplete(orderId, session.token(), "")
            .doOnNext { session.orderPlaced(orderId) }
            .compose(applySchedulers())
    }

    override fun updateCheckout(orderId: String, orderResponse: OrderResponse): Observable<Order> {
        return restClient.updateCheckout(orderId, session.token(), orderResponse)
            .compose(applySchedulers())
    }

    override fun updateOrder(orderId: String, orderResponse: OrderResponse): Observable<Order> {
        return restClient.updateOrder(orderId, session.token(), orderResponse)
            .compose(applySchedulers())
    }

    override fun updateMultipleItemsQuantity(
        number: String,
        orderResponse: OrderResponse
    ): Observable<Order> {
        // This call and the two gift card calls below return the REST stream without the
        // applySchedulers transformer that the other calls add.
        return restClient.updateMultipleItems(number, session.token(), orderResponse)
    }

    override fun updateGiftCardOrder(
        giftCardOrderNumber: String,
        orderResponse: OrderResponse
    ): Observable<Order> {
        return restClient.updateGiftCardOrder(giftCardOrderNumber, session.token(), orderResponse)
    }

    override fun submitGiftCardForOrder(giftCardsSubmit: GiftCardsSubmit): Observable<Order> {
        return restClient.getGiftCardOrder(session.token(), giftCardsSubmit)
    }

    override fun advanceCheckout(orderId: String): Observable<Order> {
        return restClient.advanceCheckout(orderId, session.token())
            .compose(applySchedulers())
    }

    override fun applyCouponCodeToOrder(
        number: String,
        couponCode: String
    ): Observable<CouponResponse> {
        return restClient.applyCouponCode(number, couponCode, session.token())
            .compose(applySchedulers())
    }

    override fun changeFulfil(line: LineItem): Maybe<Order> {
        // Both branches make the same call on the current order. Only the last ChangeFulfillInput
        // field differs: it holds the guest token under the same condition as getLastOrder, and
        // otherwise an empty string.
        return if (!session.isGuest && session.sessionGuestToken != null) {
            restClient.changeFulfil(
                    session.currentOrderNumber,
                    session.token(),
                    true,
                    ChangeFulfillInput(line.id.toInt(), line.variant.id.toInt(), line.fulfil_channel, session.sessionGuestToken ?: "")
                )
                .compose(maybeApplySchedulers())
        } else {
            restClient.changeFulfil(
                    session.currentOrderNumber,
                    session.token(),
                    true,
                    ChangeFulfillInput(line.id.toInt(), line.variant.id.toInt(), line.fulfil_channel, "")
                )
                .compose(maybeApplySchedulers())
        }
    }

    override fun getOrderCount(): Observable<Int> {
        val builder = CurrentOrderQuery.builder()
        if (session.isGuestFeatureActive && !session.isGuest) {
            builder.guestToken(session.sessionGuestToken)
        }
       // Emits the current order's totalQuantity, or 0 when the data, the current order or its
       // quantity is missing.
       return Rx2Apollo.from(graphqlV2Client.apolloClient.query(builder.build()))
           .flatMap {
               return@flatMap Observable.just(it.data?.currentOrder()?.totalQuantity() ?: 0)
           }
           .compose(applySchedulers())
    }

    override fun getOrders(state: String, page: Int): Observable<OrdersResponse> {
        // Passes the state filter and page number straight through, together with the session
        // token.
        return restClient.getOrders(state, page, session.token())
            .compose(applySchedulers())
    }
}
