package com.braintreepayments.api;

import com.braintreepayments.api.models.PaymentMethodNonce;

/**
 * Hands a nonce obtained outside a Braintree fragment (the Google Pay nonce a screen receives) to
 * the fragment's nonce listeners, as the fragment does with the nonces it creates itself. Sits in
 * Braintree's package because the fragment's callback is package-visible only.
 */
public final class NonceCallbacks {
    private NonceCallbacks() {}

    public static void post(BraintreeFragment fragment, PaymentMethodNonce nonce) {
        fragment.postCallback(nonce);
    }
}
