/*
 * Calls the presenter makes on the gift card review screen: nonce handoff, order sending, card
 * editing, binding, and the success or error outcome.
 */
package com.jalledor.android.checkout.confirm

import com.braintreepayments.api.models.PaymentMethodNonce
import com.jalledor.android.core.model.order.Order

/** The gift card order review, as GiftCardConfirmPresenter drives it. */
interface GiftCardConfirmView {
    fun onNonceReceived(nonce: PaymentMethodNonce?)
    fun sendOrder(order: Order)
    fun bindOrder(currentOrder: Order)
    fun openCreditCardScreen()
    fun showSuccessOrder(orderNumber: String)
    fun showError(message: String)
}
