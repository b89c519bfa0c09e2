/*
 * Pairs the chosen gift card with the order's line items in one object.
 */
package com.jalledor.android.core.model;

public class GiftCardsSubmit {

    public GiftCardSelected gift_card ;
    public GiftCardSubmitOrder order;
}
