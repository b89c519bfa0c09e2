package kc

import android.content.Context
import com.jalledor.android.R
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.order.Order

/** The rows of an order's item list: its items grouped by how they are fulfilled, each group under its title. */
object OrderItemsMapper {

    private const val PICKUP = "bopis"

    /** Shipped items under one title, then items picked up in store under another (a title only for a group with items). */
    @JvmStatic
    fun map(context: Context, order: Order, items: List<LineItem>?): List<Any> {
        val (pickup, shipped) = (items ?: emptyList()).partition { it.fulfil_channel == PICKUP || order.isBopis_only }
        val rows = mutableListOf<Any>()
        if (shipped.isNotEmpty()) rows.addAll(listOf(context.getString(R.string.order_items_shipped)) + shipped)
        if (pickup.isNotEmpty()) rows.addAll(listOf(context.getString(R.string.order_items_pickup)) + pickup)
        return rows
    }
}
