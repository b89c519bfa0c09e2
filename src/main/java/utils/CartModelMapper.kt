package utils

import android.content.Context
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.Order

/** The cart's rows for an order's line items. */
object CartModelMapper {

    /** One row per line the order still holds, in the order's own order. */
    @JvmStatic
    fun create(context: Context, order: Order, lineItems: List<LineItem>): List<LineItem> =
        lineItems.filter { (it.quantity ?: 0) > 0 }
}
