package com.jalledor.android.core.model;

import k9.c_2;

/**
 * paymentMethodId is an Integer and stays null when unset.
 */
public class PaymentClientToken {
    @c_2("client_token")
    private String clientToken;

    @c_2("payment_method_id")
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
