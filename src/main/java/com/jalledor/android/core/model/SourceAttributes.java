/*
 * Carries eight fields that Gson reads from and writes to JSON. SerializedName maps
 * verificationValue, existingCardId and addressAttributes to snake_case keys, while number, month,
 * year, name and amount use their field names as keys. Plain getters and setters expose each
 * field, and toString prints every field.
 */
package com.jalledor.android.core.model;

import com.google.gson.annotations.SerializedName;

public class SourceAttributes {
    String number;
    /**
     * The numeric fields are boxed Integers, so a key missing from the JSON leaves them null
     * rather than 0.
     */
    @SerializedName("verification_value")
    Integer verificationValue;
    Integer month;
    Integer year;
    @SerializedName("existing_card_id")
    Integer existingCardId;
    String name;
    /**
     * The amount is kept as a String, so this class does no numeric parsing or rounding of it.
     */
    String amount;
    @SerializedName("address_attributes")
    Address addressAttributes;

    public Address getAddressAttributes() {
        return addressAttributes;
    }

    public String getAmount() {
        return amount;
    }

    public Integer getExistingCardId() {
        return existingCardId;
    }

    public Integer getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public Integer getVerificationValue() {
        return verificationValue;
    }

    public Integer getYear() {
        return year;
    }

    public void setAddressAttributes(Address addressAttributes) {
        this.addressAttributes = addressAttributes;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExistingCardId(Integer existingCardId) {
        this.existingCardId = existingCardId;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setVerificationValue(Integer verificationValue) {
        this.verificationValue = verificationValue;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not, and null fields print
        // as the text null.
        return "SourceAttributes{" +
                "number='" + number + '\'' +
                ", verificationValue=" + verificationValue +
                ", month=" + month +
                ", year=" + year +
                ", existingCardId=" + existingCardId +
                ", name='" + name + '\'' +
                ", amount='" + amount + '\'' +
                ", addressAttributes=" + addressAttributes +
                '}';
    }
}
