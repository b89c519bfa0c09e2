package com.jalledor.android.core.activity

import com.jalledor.android.core.model.order.Order

/** A screen that shows an order its pages hand up. */
interface OrderHost {
    fun showOrder(order: Order)
}
