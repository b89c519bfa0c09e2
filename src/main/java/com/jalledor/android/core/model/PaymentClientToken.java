/*
 * Gson-mapped pair of a client token and a payment method id, read from client_token and
 * payment_method_id.
 */
package com.jalledor.android.core.model;

import com.google.gson.annotations.SerializedName;

public class PaymentClientToken {
    @SerializedName("client_token")
    private String clientToken;

    @SerializedName("payment_method_id")
    private Integer paymentMethodId;

    public String getClientToken() {
        return clientToken;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setPaymentMethodId(Integer paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }
}
