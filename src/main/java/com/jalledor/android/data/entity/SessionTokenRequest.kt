/*
 * Holds the order, session and wallet identifiers, with the billing, shipping and payment data;
 * strings default to empty and objects to null.
 */
package com.jalledor.android.data.entity

data class SessionTokenRequest(
    var orderNumber: String? = "",
    var aurusSessionId: String? = "",
    var walletIdentifier: String? = "",
    var billingAddressPayload: AddressPayload? = null,
    var shippingAddressPayloadList: List<AddressPayload>? = null,
    var paymentToken: PaymentToken? = null
)
