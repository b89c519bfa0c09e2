/*
 * What the redeem presenter reports: the success payload or a message.
 */
package giftredeem

import com.jalledor.android.core.model.GiftCardSuccess

/** The gift-card redeem screen. */
interface GiftCardRedeemView {
    fun showRedeemSuccess(giftCardSuccess: GiftCardSuccess)

    fun showMessage(message: String)
}
