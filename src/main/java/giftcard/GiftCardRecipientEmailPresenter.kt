/*
 * Collects the emailed card's recipient, message and delivery day onto the session's selected gift
 * card, then submits it and hands the returned client token to the payment screen. A null delivery
 * date with the label Now means immediate delivery.
 */
package giftcard

import base.BasePresenter
import com.prolificinteractive.materialcalendarview.CalendarDay
import login.EmailValidator
import retrofit2.HttpException
import session.UserSession
import java.text.SimpleDateFormat
import java.util.Locale

/** The emailed gift card's recipient, message and delivery day (now, or a later day). */
class GiftCardRecipientEmailPresenter(private val giftCardOrders: GiftCardOrders, private val session: UserSession)
    : BasePresenter<GiftCardRecipientEmailView>() {

    /** Checks the fields (a failing one shakes), then submits the gift card and opens the payment. */
    fun submitGiftCard(name: String, email: String, message: String) {
        // All three checks run before returning, so every failing field shakes at once.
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
        if (message.isBlank()) {
            view?.shakeMessageInput()
            valid = false
        }
        if (!valid) return
        val selected = session.giftCardSelected
        selected.recipient_name = name.trim()
        selected.recipient_email = email.trim()
        selected.gift_message = message
        // A signed-in user gives first and last name joined by a space, with null parts skipped;
        // with no user the purchaser is empty.
        selected.purchaser_name = session.currentUser?.let { listOfNotNull(it.first_name, it.last_name).joinToString(" ") }
            ?: session.currentUser?.email ?: ""
        if (selected.delivery_date == null) selected.delivery_date_display = NOW
        // An HTTP failure shows the text of the response's error body; any other failure shows the
        // error's string form.
        addDisposable(giftCardOrders.submit().subscribe({ view?.openPaymentSelection(it) },
            { error -> view?.showError((error as? HttpException)?.response()?.errorBody()?.string() ?: error.toString()) }))
    }

    fun chooseImmediate() {
        session.giftCardSelected.delivery_date = null
        session.giftCardSelected.delivery_date_display = NOW
        view?.setSubmitButtonLabel()
    }

    fun setDeliveryDate(date: CalendarDay) {
        // The order gets a numeric year-month-day string, while the screen shows a short month
        // name, day and year; both use the US locale.
        session.giftCardSelected.delivery_date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.date)
        val display = SimpleDateFormat("MMM d, yyyy", Locale.US).format(date.date)
        session.giftCardSelected.delivery_date_display = display
        view?.showDeliveryDate(display)
    }

    companion object {
        private const val NOW = "Now"
    }
}
