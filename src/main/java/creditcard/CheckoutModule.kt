package creditcard

import com.jalledor.android.checkout.card.add.AddCreditCardActivity
import di.Injector

/** The card entry page's dependencies. */
object CheckoutModule {

    /** Gives the card entry page its session and presenter. */
    class Builder : Injector.Module<AddCreditCardActivity> {
        override fun inject(target: AddCreditCardActivity) {
            target.userSession = target.session
            target.presenter = CreditCardPresenter()
        }
    }
}
