package giftcard

import base.BasePresenter
import com.jalledor.android.core.data.GiftCardRepository
import session.UserSession

/** The gift card amount: a preset or custom amount within the backend's bounds, and the message. */
class GiftCardAmountPresenter(private val giftCards: GiftCardRepository, private val session: UserSession)
    : BasePresenter<GiftCardAmountView>() {

    private var minAmount = 0
    private var maxAmount = 0

    fun load() {
        addDisposable(giftCards.getGiftCardDesigns().subscribe({
            val options = it.giftCards
            minAmount = options.minCustomAmount ?: 0
            maxAmount = options.maxCustomAmount ?: 0
            view?.showAmounts(minAmount, maxAmount, options.amounts ?: emptyList())
        }, { error -> view?.showError(error.message ?: error.toString()) }))
    }

    /** An amount out of bounds (or none) shakes the form; else the amount and message are kept. */
    fun submitAmount(amountText: String, message: String) {
        val amount = amountText.trim().toDoubleOrNull()
        if (amount == null || amount < minAmount || amount > maxAmount) {
            view?.showErrorShake()
            return
        }
        session.giftCardSelected.amount = amount
        session.giftCardSelected.gift_message = message
        view?.navigateToDelivery()
    }

    fun destroy() = detachView()
}
