package vd

import com.jalledor.android.core.model.order.Order

/** A placed order's detail (null when it could not be loaded). */
interface PreviousOrderDetailView {
    fun showOrder(order: Order?)
}
