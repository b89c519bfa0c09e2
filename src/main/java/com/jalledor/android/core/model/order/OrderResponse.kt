package com.jalledor.android.core.model.order

/**
 * The order wrapper of order and checkout updates: {"order": {...}}.
 */
data class OrderResponse(val order: Order?)
