/*
 * Wraps the session's selected gift card in a submit request and posts it as an order. It stores
 * the created order on the session, then fetches a payment client token for paying.
 */
package giftcard

import com.jalledor.android.core.data.OrderRepository
import com.jalledor.android.core.data.PaymentClientTokenRepository
import com.jalledor.android.core.model.GiftCardsSubmit
import com.jalledor.android.core.model.PaymentClientToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import session.UserSession

/** Submits the session's gift card as an order and gets the client token that pays for it. */
class GiftCardOrders(
    private val orders: OrderRepository,
    private val clientTokens: PaymentClientTokenRepository,
    private val session: UserSession
) {
    fun submit(): Observable<PaymentClientToken> {
        val submit = GiftCardsSubmit().apply { gift_card = session.giftCardSelected }
        // The order is stored before the token call starts, so it stays on the session even when
        // that call fails; results arrive on the main thread.
        return orders.submitGiftCardForOrder(submit)
            .subscribeOn(Schedulers.io())
            .doOnNext { session.giftCardOrder = it }
            .flatMap { clientTokens.getPaymentClientToken() }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
