package presentation

import com.jalledor.android.checkout.CheckoutData
import com.jalledor.android.checkout.cart.ShoppingCartActivity
import di.Injector

/** Gives the cart its presenter over the order, cart and payment token repositories. */
class ShoppingCartModule(private val activity: ShoppingCartActivity) : Injector.Module<ShoppingCartActivity> {
    override fun inject(target: ShoppingCartActivity) {
        target.presenter = CartPresenter(CheckoutData.orders(activity), CheckoutData.cart(activity),
            CheckoutData.paymentClientToken(activity), target.session)
    }
}
