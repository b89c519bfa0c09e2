package com.jalledor.android.checkout.confirm

import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener

/** Braintree's answers for the gift card order review: the nonce to pay with, or an error. */
interface BraintreeNonceListener : PaymentMethodNonceCreatedListener, BraintreeErrorListener
