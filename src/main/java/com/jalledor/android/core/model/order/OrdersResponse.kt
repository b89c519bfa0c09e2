package com.jalledor.android.core.model.order

/**
 * One page of the user's order history.
 */
data class OrdersResponse(
        val orders: List<Order>,
        val count: Int?,
        val current_page: Int?,
        val pages: Int?
)
