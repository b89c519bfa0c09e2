/*
 * Picks a presenter by the activity's concrete type. Each presenter gets that activity's session,
 * so all purchase steps read and write the same selected gift card.
 */
package giftcard

import base.BaseActivity
import com.jalledor.android.checkout.CheckoutData
import com.jalledor.android.checkout.giftcard.GiftCardAmountActivity
import com.jalledor.android.checkout.giftcard.GiftCardDeliveryActivity
import com.jalledor.android.checkout.giftcard.GiftCardRecipientEmailActivity
import com.jalledor.android.checkout.giftcard.GiftCardRecipientPrintActivity
import di.Injector

/** Gives each gift card purchase step its presenter. */
class GiftCardModule : Injector.Module<BaseActivity> {
    override fun inject(target: BaseActivity) {
        val session = target.session
        // An activity of any other type is left without a presenter.
        when (target) {
            is GiftCardAmountActivity -> target.presenter = GiftCardAmountPresenter(CheckoutData.giftCards(target), session)
            is GiftCardDeliveryActivity -> target.presenter = GiftCardDeliveryPresenter(CheckoutData.giftCards(target), session)
            is GiftCardRecipientEmailActivity -> target.presenter = GiftCardRecipientEmailPresenter(orders(target), session)
            is GiftCardRecipientPrintActivity -> target.presenter = GiftCardRecipientPrintPresenter(orders(target), session)
        }
    }

    /**
     * Builds a new order submitter for each recipient activity from that activity's order data,
     * its client-token data and its session.
     */
    private fun orders(target: BaseActivity) =
        GiftCardOrders(CheckoutData.orders(target), CheckoutData.paymentClientToken(target), target.session)
}
