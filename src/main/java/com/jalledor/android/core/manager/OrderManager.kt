package com.jalledor.android.core.manager

import com.jalledor.android.core.model.PaymentClientToken
import com.jalledor.android.core.model.PaymentType
import com.jalledor.android.core.model.order.Order
import session.UserSession

/**
 * The order a checkout is paying for: the gift card order during a gift card purchase, else the
 * session's current order; with the payment type and the payment client token of that checkout.
 */
class OrderManager private constructor(private val session: UserSession) {

    /** Whether the running checkout buys a gift card. */
    var isGiftCardFlow = false

    private var clientToken: PaymentClientToken? = null

    val currentOrder: Order
        get() = if (isGiftCardFlow) session.giftCardOrder else session.currentOrder!!

    fun currentPaymentType(): PaymentType = session.paymentType

    fun paymentClientToken(): PaymentClientToken = clientToken!!

    /** Starts a checkout paying with the given client token. */
    fun startCheckout(giftCardFlow: Boolean, token: PaymentClientToken) {
        isGiftCardFlow = giftCardFlow
        clientToken = token
    }

    companion object {
        @Volatile
        private var instance: OrderManager? = null

        @JvmStatic
        fun getInstance(session: UserSession): OrderManager =
            instance ?: synchronized(this) { instance ?: OrderManager(session).also { instance = it } }
    }
}
