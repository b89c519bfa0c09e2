package giftcardorder

import base.BasePresenter
import com.jalledor.android.core.data.OrderRepository

/** Loads a past gift-card order of the account by its number. */
class GiftCardPreviousOrderPresenter(private val orderRepository: OrderRepository) :
    BasePresenter<GiftCardPreviousOrderView>() {

    fun loadOrder(number: String?) {
        addDisposable(orderRepository.getCurrentOrder(number ?: "")
            .subscribe({ view?.showOrder(it) }, { view?.showOrder(null) }))
    }
}
