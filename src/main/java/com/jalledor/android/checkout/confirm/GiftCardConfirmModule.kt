package com.jalledor.android.checkout.confirm

import com.braintreepayments.api.models.GooglePaymentCardNonce
import com.jalledor.android.checkout.CheckoutData
import com.jalledor.android.core.manager.OrderManager
import di.Injector

/** The gift card order review's dependencies. */
object GiftCardConfirmModule {

    /** Gives the review its presenter for the Google Pay nonce (if any) and payment method id. */
    class GiftCardConfirmParams(private val nonce: GooglePaymentCardNonce?, private val paymentMethodId: Int)
        : Injector.Module<GiftCardConfirmActivity> {
        override fun inject(target: GiftCardConfirmActivity) {
            target.orderManager = OrderManager.getInstance(target.session)
            target.presenter = GiftCardConfirmPresenter(CheckoutData.orders(target), target.session, nonce, paymentMethodId)
        }
    }
}
