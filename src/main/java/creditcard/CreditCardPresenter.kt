package creditcard

import base.BasePresenter

/** The card entry page: a card the page added ends the screen with success. */
class CreditCardPresenter : BasePresenter<CreditCardView>() {

    fun onCardAdded() {
        view?.onPaymentSucceeded()
    }
}
