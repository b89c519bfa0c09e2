package com.jalledor.android.checkout.confirm

import com.jalledor.android.checkout.CheckoutData
import di.Injector

/** Gives the order review its presenter over the order repository. */
class ConfirmModule : Injector.Module<ConfirmActivity> {
    override fun inject(target: ConfirmActivity) {
        target.presenter = ConfirmPresenter(CheckoutData.orders(target), target.session)
    }
}
