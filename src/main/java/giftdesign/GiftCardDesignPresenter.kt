/*
 * Fetches the designs with the repository's own schedulers applied. It shows the design list from
 * the response, or the error's message, falling back to the error's string form.
 */
package giftdesign

import base.BasePresenter
import com.jalledor.android.core.data.GiftCardRepository

/** Loads the gift-card designs for the picker. */
class GiftCardDesignPresenter(private val giftCardRepository: GiftCardRepository) : BasePresenter<GiftCardDesignView>() {

    fun loadDesigns() {
        addDisposable(giftCardRepository.getGiftCardDesigns().compose(giftCardRepository.applySchedulers())
            .subscribe({ response -> view?.showDesigns(response.giftCards.designs) },
                { error -> view?.showError(error.message ?: error.toString()) }))
    }
}
