package giftcard

import com.jalledor.android.core.model.GiftCardsAmount
import com.jalledor.android.core.model.GiftCardsDelivery
import com.jalledor.android.core.model.PaymentClientToken

/** The gift card amount step. */
interface GiftCardAmountView {
    fun navigateToDelivery()
    fun showAmounts(minAmount: Int, maxAmount: Int, amounts: List<GiftCardsAmount>)
    fun showErrorShake()
    fun showError(message: String)
}

/** The gift card delivery method step. */
interface GiftCardDeliveryView {
    fun navigateToPrint()
    fun navigateToEmail()
    fun showDeliveryMethods(methods: List<GiftCardsDelivery>)
    fun showError(message: String)
}

/** The recipient step of an emailed gift card. */
interface GiftCardRecipientEmailView {
    fun shakeEmailField()
    fun shakeMessageInput()
    fun shakeNameField()
    fun showEmailError()
    fun openPaymentSelection(paymentClientToken: PaymentClientToken)
    fun showDeliveryDate(deliveryDate: String)
    fun setSubmitButtonLabel()
    fun showError(message: String)
}

/** The recipient step of a printed gift card. */
interface GiftCardRecipientPrintView {
    fun shakeEmailField()
    fun shakeNameField()
    fun showEmail(email: String)
    fun showEmailError()
    fun openPaymentSelection(paymentClientToken: PaymentClientToken)
    fun showError(message: String)
}
