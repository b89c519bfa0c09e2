/*
 * Shows the delivery methods from the gift-card designs response and records the chosen one on the
 * session's selected card. It then sends the flow to the email or the print recipient step.
 */
package giftcard

import base.BasePresenter
import com.jalledor.android.core.data.GiftCardRepository
import com.jalledor.android.core.model.GiftCardsDelivery
import session.UserSession

/** The gift card delivery methods: email goes on to the recipient's email, any other to printing. */
class GiftCardDeliveryPresenter(private val giftCards: GiftCardRepository, private val session: UserSession)
    : BasePresenter<GiftCardDeliveryView>() {

    /**
     * A null method list is shown as empty; a failure shows the error's message, or its string
     * form when it has none.
     */
    fun load() {
        addDisposable(giftCards.getGiftCardDesigns().subscribe({
            view?.showDeliveryMethods(it.giftCards.deliveryMethods ?: emptyList())
        }, { error -> view?.showError(error.message ?: error.toString()) }))
    }

    fun selectDelivery(delivery: GiftCardsDelivery) {
        session.giftCardSelected.delivery_method_id = delivery.id
        // Only a method whose name is email in any letter case, such as Email, leads to the email
        // step; every other name is stored as print delivery.
        if (delivery.name.equals(EMAIL, ignoreCase = true)) {
            session.giftCardSelected.delivery_method = EMAIL_DELIVERY
            view?.navigateToEmail()
        } else {
            session.giftCardSelected.delivery_method = PRINT_DELIVERY
            view?.navigateToPrint()
        }
    }

    fun destroy() = detachView()

    companion object {
        private const val EMAIL = "email"
        const val EMAIL_DELIVERY = "email_delivery"
        const val PRINT_DELIVERY = "print_delivery"
    }
}
