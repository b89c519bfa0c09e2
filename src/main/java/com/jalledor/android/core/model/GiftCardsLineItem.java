package com.jalledor.android.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a single LineItem; the SerializedName value "0" stands alongside the field name zero.
 */
public class GiftCardsLineItem {
    @SerializedName("0")
    private LineItem zero;


    public LineItem getZero() {
        return zero;
    }

    public void setZero(LineItem zeroItem) {
        this.zero = zeroItem;
    }
}
