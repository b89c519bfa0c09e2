package utils

import com.jalledor.android.core.model.Adjustment
import com.jalledor.android.core.model.order.Order

/** Finds the promotions applied to an order. */
object AdjustmentUtils {

    private const val PROMOTION_SOURCE = "Spree::PromotionAction"

    /** The order's promotion adjustment, or null when no promo code applies to it. */
    @JvmStatic
    fun findAdjustment(order: Order): Adjustment? =
        order.adjustments?.firstOrNull { PROMOTION_SOURCE == it.source_type }
}
