/*
 * Adds a line item to the current order after checking quantity limits, and keeps UserSession's
 * current order in step with the server. A failed check returns an errored Completable before any
 * tracking or network work. Otherwise the add is tracked, the order is fetched, the item is added,
 * the order is fetched again, and the order count is stored as its total quantity.
 */
package com.jalledor.android.core.domain

import com.jalledor.android.core.data.CartRepository
import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import limits.QuantityLimit
import session.UserSession
import io.reactivex.Completable
import logging.Logger
import analytics.Tracker

open class AddItemToCartUseCase(
  private val orderRepository: OrderRepository,
  private val cartRepository: CartRepository,
  private val jalledorAnalytics: Tracker,
  private val session: UserSession
) {

  class InvalidQuantityException(val limitValidationError: QuantityLimit) : RuntimeException()

  fun addItem(
    quantity: Int,
    item: LineItem,
    product: Product,
    trackEvent: Boolean,
    context: ProductContext?
  ): Completable {
    /**
     * Limits are checked against the session's cached order, so they reflect its state as of the
     * last refresh.
     */
    val productLimit = checkProductLimits(product, quantity, item)
    if (productLimit != null) {
      return Completable.error(InvalidQuantityException(productLimit))
    } else {
      // Tracking happens before the network chain is subscribed, so an add that fails later is
      // still tracked.
      jalledorAnalytics.trackAddToCart(product, item, trackEvent)
    }
    return orderRepository.getCurrentOrder(session.currentOrderNumber).flatMap { order ->
      session.currentOrder = order
      cartRepository.addItemToCart(session.currentOrderNumber, item, context)
    }.flatMap { orderRepository.getCurrentOrder(session.currentOrderNumber) }
      .flatMap { order ->
        session.currentOrder = order
        orderRepository.getOrderCount()
      }
      .singleOrError()
      .doOnError { e ->
        e.message
        Logger.d(e)
      }
      .doOnSuccess{ c -> session.currentOrder!!.total_quantity = c }
      .toCompletable()
  }

  /**
   * With maxProductPerOrder 5 and 3 of the same variant already in the order, adding 3 gives 6 > 5
   * and returns PER_ORDER. A null or zero limit is skipped.
   */
  private fun checkProductLimits(product: Product, addedQuantity: Int, item: LineItem): QuantityLimit? {
    session.currentOrder?.let { order ->
      for (lineItems in order.line_items) {
        if (item.variant_id == lineItems.variant_id && product.maxProductPerOrder != null &&
            product.maxProductPerOrder!! > 0) {
          if (lineItems.quantity!! + addedQuantity > product.maxProductPerOrder!!) {
            return QuantityLimit.PER_ORDER
          }
        }
      }
    }

    if (product.maxProductPerCustomer != null &&
        product.maxProductPerCustomer!! > 0 &&
        addedQuantity > product.maxProductPerCustomer!!) {
      return QuantityLimit.PER_CUSTOMER
    } else if (product.maxProductPerOrder != null &&
        product.maxProductPerOrder!! > 0 &&
        addedQuantity > product.maxProductPerOrder!!) {
      return QuantityLimit.PER_ORDER
    }
    return null
  }

}
