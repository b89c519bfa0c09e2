package com.jalledor.android.core.activity

import com.jalledor.android.core.model.order.Order

/** A screen that can show an order a page inside it selected. */
interface OrderHost {
    fun showOrder(order: Order)
}
