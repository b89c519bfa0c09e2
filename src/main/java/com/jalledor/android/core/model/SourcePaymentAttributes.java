/*
 * Holds the payment source fields that Gson reads and writes. The address and the existing card id
 * are bound to explicit snake_case keys, and the other fields use their own names as keys. Every
 * field is a boxed type or a reference, so any key missing from the JSON leaves its field null.
 */
package com.jalledor.android.core.model;

import com.google.gson.annotations.SerializedName;

public class SourcePaymentAttributes {

    @SerializedName("address_attributes")
    Address addressAttributes;
    /**
     * Named in snake_case so that, under Gson's default identity naming, the field name is itself
     * the JSON key.
     */
    Boolean assurance_details;
    String cc_type;
    @SerializedName("existing_card_id")
    Integer existingCardId;
    String last_digits;
    String name;

    public Address getAddressAttributes() {
        return addressAttributes;
    }

    public Boolean getAssurance_details() {
        return assurance_details;
    }

    public String getCc_type() {
        return cc_type;
    }

    public Integer getExistingCardId() {
        return existingCardId;
    }

    public String getLast_digits() {
        return last_digits;
    }

    public String getName() {
        return name;
    }

    public void setAddressAttributes(Address addressAttributes) {
        this.addressAttributes = addressAttributes;
    }

    public void setAssurance_details(Boolean assurance_details) {
        this.assurance_details = assurance_details;
    }

    public void setCc_type(String cc_type) {
        this.cc_type = cc_type;
    }

    public void setExistingCardId(Integer existingCardId) {
        this.existingCardId = existingCardId;
    }

    public void setLast_digits(String last_digits) {
        this.last_digits = last_digits;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Labels the output SourceAttributes and prints all six fields, printing the address
        // through its own toString.
        return "SourceAttributes{" +
                "addressAttributes=" + addressAttributes +
                ", last_digits='" + last_digits + '\'' +
                ", name='" + name + '\'' +
                ", existingCardId=" + existingCardId +
                ", assurance_details=" + assurance_details +
                ", cc_type=" + cc_type +
                '}';
    }
}
