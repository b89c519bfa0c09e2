/*
 * Gson model of a cart. snake_case JSON keys map onto public fields, each total and value is kept
 * as a String, and the line items are a list.
 */
package com.jalledor.android.core.model.order;

import com.google.gson.annotations.SerializedName;
import com.jalledor.android.core.model.LineItem;

import java.util.List;

public class Cart {

    @SerializedName("item_total")
    public String itemTotal;

    @SerializedName("line_items")
    public List<LineItem> lineItems;

    @SerializedName("shipping_total")
    public String shippingTotal;

    @SerializedName("shipping_value")
    public String shippingValue;

    @SerializedName("subtotal")
    public String subTotal;

}
