/*
 * Gson-mapped gift card options: the minimum and maximum custom amounts, plus lists of preset
 * amounts, delivery methods and designs. Each field is bound to its snake_case JSON key through
 * SerializedName. Each list starts as null, not as an empty list, so it stays null when its key is
 * absent.
 */
package com.jalledor.android.core.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GiftCards {

    @SerializedName("max_custom_amount")
    private Integer maxCustomAmount;

    @SerializedName("min_custom_amount")
    private Integer minCustomAmount;

    @SerializedName("amounts")
    private List<GiftCardsAmount> amounts = null;

    @SerializedName("delivery_methods")
    private List<GiftCardsDelivery> deliveryMethods = null;

    @SerializedName("designs")
    private List<GiftCardsDesign> designs = null;

    public List<GiftCardsAmount> getAmounts() {
        return amounts;
    }

    /**
     * No setter exists for deliveryMethods, so only reflective mapping or direct field access in
     * this class can fill it.
     */
    public List<GiftCardsDelivery> getDeliveryMethods() {
        return deliveryMethods;
    }

    public List<GiftCardsDesign> getDesigns() {
        return designs;
    }

    public Integer getMaxCustomAmount() {
        return maxCustomAmount;
    }

    public Integer getMinCustomAmount() {
        return minCustomAmount;
    }

    public void setAmounts(List<GiftCardsAmount> amounts) {
        this.amounts = amounts;
    }

    public void setDesigns(List<GiftCardsDesign> designs) {
        this.designs = designs;
    }

    public void setMaxCustomAmount(Integer maxCustomAmount) {
        this.maxCustomAmount = maxCustomAmount;
    }

    public void setMinCustomAmount(Integer minCustomAmount) {
        this.minCustomAmount = minCustomAmount;
    }

    /**
     * Labels use the JSON key names rather than the Java field names, and the lists print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "GiftCards{" +
                "min_custom_amount=" + minCustomAmount +
                ", max_custom_amount=" + maxCustomAmount +
                ", amounts=" + amounts +
                ", delivery_methods=" + deliveryMethods +
                ", designs=" + designs +
                '}';
    }
}
