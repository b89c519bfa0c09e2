package com.jalledor.android.core.model;

import k9.c_2;

/**
 * Holds a single LineItem; the c_2 value "0" stands alongside the field name zero.
 */
public class GiftCardsLineItem {
    @c_2("0")
    private LineItem zero;


    public LineItem getZero() {
        return zero;
    }

    public void setZero(LineItem zeroItem) {
        this.zero = zeroItem;
    }
}
