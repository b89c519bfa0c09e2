/*
 * Public fields describing the gift card a buyer picked: purchaser, recipient, delivery method and
 * date, message, variant and amount.
 */
package com.jalledor.android.core.model;

public class GiftCardSelected {

    public Integer delivery_method_id;//": "4",

    public String purchaser_name;
    public String recipient_name;
    public String recipient_email;
    public String delivery_date;
    public String gift_message;//": "message",
    public String delivery_date_display;
    public String delivery_method;//": "Email",
    public String variant_id;
    public Double amount;

}
