/*
 * Declares order operations: creating, loading and counting orders, editing an order by id with an
 * OrderResponse body, gift cards, coupons, subscriptions and checkout steps. createEmptyOrder
 * yields a Single, getLastOrder and changeFulfil yield a Maybe, and the rest yield Observables,
 * matching the three scheduler transformers that Repository supplies.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.CouponResponse
import com.jalledor.android.core.model.GiftCardsSubmit
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.order.OrderResponse
import com.jalledor.android.core.model.order.OrdersResponse
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface OrderRepository : Repository {

    fun createEmptyOrder(): Single<Order>

    fun getCurrentOrder(): Observable<Order>

    fun getOrderCount(): Observable<Int>

    fun getMergedOrder(): Observable<Order>

    /**
     * The Maybe can complete without emitting, so subscribers need a completion path as well as
     * onSuccess.
     */
    fun getLastOrder(refresh: Boolean): Maybe<Order>

    /**
     * Overloads the no-argument getCurrentOrder by naming the order to load.
     */
    fun getCurrentOrder(orderId: String): Observable<Order>

    fun updateOrder(orderId: String, order: OrderResponse): Observable<Order>

    fun changeFulfil(lineItem: LineItem): Maybe<Order>

    fun updateGiftCardOrder(orderId: String, body: OrderResponse): Observable<Order>

    fun submitGiftCardForOrder(giftCard: GiftCardsSubmit): Observable<Order>

    fun updateMultipleItemsQuantity(orderId: String, body: OrderResponse): Observable<Order>

    fun advanceCheckout(orderId: String): Observable<Order>

    fun updateCheckout(orderId: String, body: OrderResponse): Observable<Order>

    fun getOrders(userId: String, currentPage: Int): Observable<OrdersResponse>

    /**
     * Unlike the other order calls, this one emits a CouponResponse rather than an Order.
     */
    fun applyCouponCodeToOrder(orderId: String, couponCode: String): Observable<CouponResponse>

    fun checkoutComplete(orderId: String): Observable<Order>

    fun removeSubscriptionFromOrder(orderId: String): Observable<Order>
}
