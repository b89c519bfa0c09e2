package checkout

import com.jalledor.android.checkout.SuccessOrderActivity
import di.Injector

/** Gives the order success screen its presenter. */
class CheckoutModule : Injector.Module<SuccessOrderActivity> {
    override fun inject(target: SuccessOrderActivity) {
        target.presenter = CheckoutPresenter()
    }
}
