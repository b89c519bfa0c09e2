/*
 * Callbacks CreditCardPresenter makes into the payment methods screen. initBraintree comes only
 * for PayPal checkouts, and finishWithResult(true) follows a successful payment update or a
 * guest's card addition.
 */
package com.jalledor.android.checkout.card

import com.jalledor.android.core.model.CreditCard
import com.jalledor.android.core.model.PaymentClientToken
import com.jalledor.android.core.model.PaymentType

/** The saved payment methods screen, as CreditCardPresenter drives it. */
interface CreditCardView {
    fun initBraintree(paymentClientToken: PaymentClientToken)
    fun showCreditCards(creditCards: MutableList<CreditCard>)
    fun onPaymentTypeSelected(paymentType: PaymentType)
    fun finishWithResult(finishResult: Boolean)
    fun showError(message: String)
}
