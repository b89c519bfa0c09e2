/*
 * Wires up the payment methods screen. The activity gets the OrderManager for its session and a
 * presenter built on the REST client and a new order repository from CheckoutData.
 */
package com.jalledor.android.checkout.card.di

import com.jalledor.android.checkout.CheckoutData
import com.jalledor.android.checkout.card.CreditCardActivity
import com.jalledor.android.checkout.card.CreditCardPresenter
import com.jalledor.android.core.manager.OrderManager
import di.Injector
import di.LegacyApi

/** Gives the payment methods screen its presenter and the checkout's order manager. */
class CreditCardModule : Injector.Module<CreditCardActivity> {
    override fun inject(target: CreditCardActivity) {
        target.orderManager = OrderManager.getInstance(target.session)
        target.presenter = CreditCardPresenter(LegacyApi.restClient(target), CheckoutData.orders(target), target.session)
    }
}
