package kc

import com.jalledor.android.core.model.Adjustment
import com.jalledor.android.core.model.order.Order

/** Finds the promotion applied to an order among its adjustments. */
object OrderAdjustmentFinder {

    private const val PROMOTION = "Spree::PromotionAction"

    @JvmStatic
    fun find(order: Order): Adjustment? = order.adjustments?.firstOrNull { it.source_type == PROMOTION }
}
