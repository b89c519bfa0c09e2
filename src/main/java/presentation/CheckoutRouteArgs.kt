package presentation

import com.jalledor.android.checkout.CheckoutData
import com.jalledor.android.checkout.address.AddressActivity
import di.Injector

/** The address step's arguments: which address it edits, and whether it edits from the review. */
object CheckoutRouteArgs {

    /** Gives the address screen its presenter for the shipping or the billing address. */
    class Args(private val isShipping: Boolean, private val inEditMode: Boolean) : Injector.Module<AddressActivity> {
        override fun inject(target: AddressActivity) {
            target.presenter = AddressPresenter(CheckoutData.orders(target), CheckoutData.states(target),
                CheckoutData.cityState(target), target.session, isShipping)
        }
    }
}
