package creditcard

/** The card entry page, as its presenter drives it. */
interface CreditCardView {
    fun onPaymentSucceeded()
    fun onPaymentFailed()
}
