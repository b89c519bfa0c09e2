/*
 * Gson-mapped payment attributes: a nested source attributes object, a payment method id and token
 * provider, an amount, and a nonce and low-value token under explicit snake_case keys. Fields are
 * package-private, so code in the same package can set them directly as well as through the
 * setters.
 */
package com.jalledor.android.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * PaymentsAttributes class
 */

public class PaymentsAttributes {
    /**
     * The nested object is serialized as its own object. Under Gson's default naming its key is
     * source_attributes.
     */
    SourcePaymentAttributes source_attributes;
    /**
     * Boxed Integer, so an absent id stays null.
     */
    Integer payment_method_id;
    /**
     * The SerializedName value repeats the field name, so the JSON key is the same with or without
     * it.
     */
    @SerializedName(value = "payment_method_token_provider")
    String payment_method_token_provider;
    /**
     * The amount is a string, and nothing in this class parses it.
     */
    String amount;
    /**
     * The Java name is camelCase while the JSON key is snake_case, so renaming the field does not
     * change the key.
     */
    @SerializedName(value = "payment_method_nonce")
    String paymentMethodNonce;
    @SerializedName(value = "payment_method_low_value_token")
    String paymentMethodLowValueToken;

    public String getAmount() {
        return amount;
    }

    public String getPaymentMethodLowValueToken() {
        return paymentMethodLowValueToken;
    }

    public String getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    public Integer getPayment_method_id() {
        return payment_method_id;
    }

    public String getPayment_method_token_provider() {
        return payment_method_token_provider;
    }

    public SourcePaymentAttributes getSource_attributes() {
        return source_attributes;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaymentMethodLowValueToken(String paymentMethodLowValueToken) {
        this.paymentMethodLowValueToken = paymentMethodLowValueToken;
    }

    public void setPaymentMethodNonce(String paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public void setPayment_method_id(Integer payment_method_id) {
        this.payment_method_id = payment_method_id;
    }

    public void setPayment_method_token_provider(String payment_method_token_provider) {
        this.payment_method_token_provider = payment_method_token_provider;
    }

    public void setSource_attributes(SourcePaymentAttributes source_attributes) {
        this.source_attributes = source_attributes;
    }

    /**
     * Leaves out the token provider and the low-value token, but includes the nonce.
     */
    @Override
    public String toString() {
        return "PaymentsAttributes{" +
                "source_attributes=" + source_attributes +
                ", payment_method_id=" + payment_method_id +
                ", amount='" + amount + '\'' +
                ", paymentMethodNonce='" + paymentMethodNonce + '\'' +
                '}';
    }
}
