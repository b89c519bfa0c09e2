/*
 * Checks the print recipient's name and email and stores them on the session's selected gift card
 * with print delivery. It then submits the order and opens payment with the returned client token.
 */
package giftcard

import base.BasePresenter
import login.EmailValidator
import retrofit2.HttpException
import session.UserSession

/** The printed gift card's recipient; the card goes to the buyer's own email for printing. */
class GiftCardRecipientPrintPresenter(private val giftCardOrders: GiftCardOrders, private val session: UserSession)
    : BasePresenter<GiftCardRecipientPrintView>() {

    fun start() {
        // Prefills the email field with the signed-in user's email; nothing is shown when there is
        // no user or no email.
        session.currentUser?.email?.let { view?.showEmail(it) }
    }

    fun submit(name: String, email: String) {
        var valid = true
        if (name.isBlank()) {
            view?.shakeNameField()
            valid = false
        }
        if (!EmailValidator().isValid(email.trim())) {
            view?.shakeEmailField()
            view?.showEmailError()
            valid = false
        }
        if (!valid) return
        val selected = session.giftCardSelected
        selected.recipient_name = name.trim()
        selected.recipient_email = email.trim()
        // Print delivery is set here again, whatever the delivery step stored.
        selected.delivery_method = GiftCardDeliveryPresenter.PRINT_DELIVERY
        addDisposable(giftCardOrders.submit().subscribe({ view?.openPaymentSelection(it) },
            { error -> view?.showError((error as? HttpException)?.response()?.errorBody()?.string() ?: error.toString()) }))
    }
}
