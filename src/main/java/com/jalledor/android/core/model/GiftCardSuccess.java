/*
 * Public fields for a gift card amount and its formatted text.
 */
package com.jalledor.android.core.model;

public class GiftCardSuccess {
    public Double amount ;
    public String formatted_amount;
}
