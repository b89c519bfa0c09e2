package giftcardorder

import com.jalledor.android.core.model.order.Order

/** A past gift-card order (null when it could not be loaded). */
interface GiftCardPreviousOrderView {
    fun showOrder(order: Order?)
}
