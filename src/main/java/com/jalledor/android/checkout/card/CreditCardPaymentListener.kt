package com.jalledor.android.checkout.card

import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener

/** Braintree's answers to a PayPal authorization started from the payment methods screen. */
interface CreditCardPaymentListener : PaymentMethodNonceCreatedListener, BraintreeErrorListener
