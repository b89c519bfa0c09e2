/*
 * Holds a single GiftCardsLineItem under line_items_attributes, and that item holds its one
 * LineItem under the key "0".
 */
package com.jalledor.android.core.model;

public class GiftCardSubmitOrder {

    private GiftCardsLineItem line_items_attributes;

    public GiftCardsLineItem getLine_items_attributes() {
        return line_items_attributes;
    }

    public void setLine_items_attributes(GiftCardsLineItem line_items_attributes) {
        this.line_items_attributes = line_items_attributes;
    }
}
