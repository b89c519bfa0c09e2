/*
 * Holds one page of credit cards with count and page numbers. Only the card list has accessors.
 */
package com.jalledor.android.core.model;

import java.util.ArrayList;

public class CreditCardResponse {
    ArrayList<CreditCard> credit_cards;
    Integer count;
    Integer pages;
    Integer current_pages;

    public ArrayList<CreditCard> getCredit_cards() {
        return credit_cards;
    }

    public void setCredit_cards(ArrayList<CreditCard> credit_cards) {
        this.credit_cards = credit_cards;
    }
}
