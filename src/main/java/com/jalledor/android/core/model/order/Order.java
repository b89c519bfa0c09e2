/*
 * Carries one order or cart as returned by the server, with Gson filling its fields from JSON
 * whose keys match the snake_case field names or the names given in @SerializedName. Money
 * amounts, totals and display values are kept as strings exactly as received, so no arithmetic or
 * rounding happens here. Callers read and replace values through plain getters and setters. The
 * only logic is getPhilanthropyMultipleSku, which picks the first entry of a list, and toString,
 * which dumps most of the state as one string. Fields share no invariants, and no call order is
 * required.
 */
package com.jalledor.android.core.model.order;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.jalledor.android.core.model.Address;
import com.jalledor.android.core.model.Adjustment;
import com.jalledor.android.core.model.CreditCard;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.PaymentsAttributes;
import com.jalledor.android.core.model.Philanthropy;
import com.jalledor.android.core.model.Shipment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every field starts at its Java default or its
 * initializer until deserialization or a setter assigns it.
 */
public class Order {

    /**
     * Boxed types such as this Integer tell an absent value (null) apart from zero, unlike the
     * primitive int and boolean fields below, which read as 0 or false when never set.
     */
    private Integer id;
    private String number;
    /**
     * Totals are strings as sent, possibly already formatted; parse them before comparing or
     * adding, since string order differs from numeric order, e.g. "9.00" sorts after "10.00".
     */
    private String total;
    private String ship_total;
    @SerializedName("ship_sla")
    private String shipSla;
    /**
     * The two SLA values differ in type: ship_sla arrives as text, while bopis_sla is a primitive
     * int that reads 0 when the key is missing.
     */
    @SerializedName("bopis_sla")
    private int bopisSla;
    /**
     * Kept as an untyped Gson JsonObject, so readers must fetch its members by key and handle
     * absent ones; nothing here converts it into a typed model.
     */
    @SerializedName("fulfilment_data")
    private JsonObject fulfilmentData;

    /**
     * Starts as an empty string instead of null, so getState on a fresh Order returns "" until a
     * setter or parsed value assigns it.
     */
    private String state = "";

    /**
     * The jalledor_ prefixed totals sit beside the plain subtotal, ship_total and total; each is
     * an independent string, and nothing here keeps them consistent with one another.
     */
    private String jalledor_subtotal;
    private String jalledor_ship_total;
    private String jalledor_item_total;
    private String jalledor_promo_adjustments_total;
    private String subtotal;
    /**
     * Parsed by Gson's date handling, so its text must match the date format the Gson instance
     * accepts.
     */
    private Date completed_at;
    private String tax_total;
    /**
     * Boolean wrapper, so three states exist: true, false, and null for a missing key.
     */
    private Boolean covered_by_store_credit;
    private String display_total_applicable_store_credit;
    private String order_total_after_store_credit;
    private String display_order_total_after_store_credit;
    private Integer total_quantity;
    private String display_tax_total;

    /**
     * bill_address/ship_address and the *_attributes pair below are separate fields with separate
     * getters and setters; setting one never touches the other.
     */
    private Address bill_address;
    private Address ship_address;

    @SerializedName("cart_banner")
    private CartBanner cartBanner;

    /**
     * Two line-item lists under different keys, with different declared types (ArrayList versus
     * List); each getter returns the stored list itself, so changes made by a caller show up in
     * this Order.
     */
    private ArrayList<LineItem> line_items_attributes;
    private List<LineItem> line_items;

    private ArrayList<Shipment> shipments;
    private ArrayList<Adjustment> adjustments;
    private ArrayList<CreditCard> credit_cards;
    private Philanthropy philanthropy;

    private Address bill_address_attributes;
    private Address ship_address_attributes;

    /**
     * Same pattern as the lists above: getters return the held ArrayList directly, and setters
     * store the caller's list without copying.
     */
    private ArrayList<PaymentsAttributes> payments_attributes;
    private Integer existing_card;
    private String cart_item_limit_exeeds;
    private String token;
    private String error_message;
    private String source;
	/**
	 * Primitive boolean, so an order parsed without this key reads false;
	 * minimum_amount_display_value has its own getter and is not derived from it.
	 */
	private boolean minimum_amount;
	private String minimum_amount_display_value;
    private String oms_identified_dc;
	/**
	 * Initialized to false explicitly; the primitive default would give the same value.
	 */
	private boolean gift_card = false;
	private boolean bopis_only;
    /**
     * Public as well as exposed through getEditable and setEditable, so code may assign it
     * directly and bypass the setter; it is an int, not a boolean, and defaults to 0.
     */
    public int editable;

    /**
     * Exposed only through getPhilanthropyMultipleSku, which returns its first element; there is
     * no setter for this list.
     */
    private ArrayList<Philanthropy> philanthropy_multiple_sku;
    private String totalSavings;
    private String jalledor_ship_value;
    @SerializedName("completed_order_count")
    private Integer completedOrderCount;
    private String email;

    public ArrayList<Adjustment> getAdjustments() {
        return adjustments;
    }

    public void setAdjustments(ArrayList<Adjustment> adjustments) {
        this.adjustments = adjustments;
    }

    public Address getBill_address() {
        return bill_address;
    }

    public void setBill_address(Address bill_address) {
        this.bill_address = bill_address;
    }

    public Address getBill_address_attributes() {
        return bill_address_attributes;
    }

    public void setBill_address_attributes(Address bill_address_attributes) {
        this.bill_address_attributes = bill_address_attributes;
    }

    /**
     * Returns 0 both for a zero SLA and for one that was never sent, since the field is a
     * primitive int.
     */
    public int getBopisSla() {
        return bopisSla;
    }

    public void setBopisSla(int bopisSla) {
        this.bopisSla = bopisSla;
    }

    public String getCart_item_limit_exeeds() {
        return cart_item_limit_exeeds;
    }

    public void setCart_item_limit_exeeds(String cart_item_limit_exeeds) {
        this.cart_item_limit_exeeds = cart_item_limit_exeeds;
    }

    public Date getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(Date completed_at) {
        this.completed_at = completed_at;
    }

    public Boolean getCovered_by_store_credit() {
        return covered_by_store_credit;
    }

    public void setCovered_by_store_credit(Boolean covered_by_store_credit) {
        this.covered_by_store_credit = covered_by_store_credit;
    }

    public ArrayList<CreditCard> getCredit_cards() {
        return credit_cards;
    }

    public void setCredit_cards(ArrayList<CreditCard> credit_cards) {
        this.credit_cards = credit_cards;
    }

    public String getDisplay_order_total_after_store_credit() {
        return display_order_total_after_store_credit;
    }

    public void setDisplay_order_total_after_store_credit(String display_order_total_after_store_credit) {
        this.display_order_total_after_store_credit = display_order_total_after_store_credit;
    }

    public String getDisplay_tax_total() {
        return display_tax_total;
    }

    public void setDisplay_tax_total(String display_tax_total) {
        this.display_tax_total = display_tax_total;
    }

    public String getDisplay_total_applicable_store_credit() {
        return display_total_applicable_store_credit;
    }

    public void setDisplay_total_applicable_store_credit(String display_total_applicable_store_credit) {
        this.display_total_applicable_store_credit = display_total_applicable_store_credit;
    }

    public int getEditable() {
        return editable;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    public Integer getExisting_card() {
        return existing_card;
    }

    public void setExisting_card(Integer existing_card) {
        this.existing_card = existing_card;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public ArrayList<LineItem> getLine_items_attributes() {
        return line_items_attributes;
    }

    public void setLine_items_attributes(ArrayList<LineItem> line_items_attributes) {
        this.line_items_attributes = line_items_attributes;
    }

    public List<LineItem> getLine_items() {
        return line_items;
    }

    public void setLine_items(List<LineItem> line_items) {
        this.line_items = line_items;
    }

    public ArrayList<PaymentsAttributes> getPayments_attributes() {
        return payments_attributes;
    }

    public void setPayments_attributes(ArrayList<PaymentsAttributes> payments_attributes) {
        this.payments_attributes = payments_attributes;
    }

    public Address getShip_address() {
        return ship_address;
    }

    public void setShip_address(Address ship_address) {
        this.ship_address = ship_address;
    }

    public Address getShip_address_attributes() {
        return ship_address_attributes;
    }

    public void setShip_address_attributes(Address ship_address_attributes) {
        this.ship_address_attributes = ship_address_attributes;
    }

    public ArrayList<Shipment> getShipments() {
        return shipments;
    }

    public void setShipments(ArrayList<Shipment> shipments) {
        this.shipments = shipments;
    }

    public String getShipSla() {
        return shipSla;
    }

    public void setShipSla(String shipSla) {
        this.shipSla = shipSla;
    }

    /**
     * Returns the held JsonObject itself; mutating it changes this Order's data.
     */
    public JsonObject getFulfilmentData() {
        return fulfilmentData;
    }

    public void setFulfilmentData(JsonObject fulfilmentData) {
        this.fulfilmentData = fulfilmentData;
    }

    public String getShip_total() {
        return ship_total;
    }

    public void setShip_total(String ship_total) {
        this.ship_total = ship_total;
    }

    /**
     * Null when the server omitted total_quantity; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(Integer total_quantity) {
        this.total_quantity = total_quantity;
    }

    public String getOrder_total_after_store_credit() {
        return order_total_after_store_credit;
    }

    public void setOrder_total_after_store_credit(String order_total_after_store_credit) {
        this.order_total_after_store_credit = order_total_after_store_credit;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getTax_total() {
        return tax_total;
    }

    public void setTax_total(String tax_total) {
        this.tax_total = tax_total;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Philanthropy getPhilanthropy() {
        return philanthropy;
    }

    public String getSource() { return source; }

    public String getOms_identified_dc() { return oms_identified_dc; }

    public boolean isMinimum_amount() {
        return minimum_amount;
    }

    public void setMinimum_amount(boolean minimum_amount) {
        this.minimum_amount = minimum_amount;
    }

    public String getMinimum_amount_display_value() {
        return minimum_amount_display_value;
    }

    public boolean isGift_card() { return gift_card; }

    public void setGift_card(boolean gift_card) {
        this.gift_card = gift_card;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOms_identified_dc(String oms_identified_dc) {
        this.oms_identified_dc = oms_identified_dc;
    }

    public void setMinimum_amount_display_value(String minimum_amount_display_value) {
        this.minimum_amount_display_value = minimum_amount_display_value;
    }

	public boolean isBopis_only() { return bopis_only; }

    public void setBopis_only(boolean bopis_only) { this.bopis_only = bopis_only; }

    public Philanthropy getPhilanthropyMultipleSku() {
        // Guards both a missing list (null when the key is absent) and an empty one before
        // indexing, since get(0) on an empty list throws IndexOutOfBoundsException.
        if (philanthropy_multiple_sku != null && philanthropy_multiple_sku.size() > 0) {
            // Only the first entry is returned; with three entries, index 0 comes back and the
            // other two cannot be reached through this class.
            return philanthropy_multiple_sku.get(0);
        }
        // Callers must handle null, which covers both the null list and the empty one.
        return null;
    }

    public String getJalledor_subtotal() {
        return jalledor_subtotal;
    }

    public String getTotalSavings() {
        return totalSavings;
    }

    public String getJalledor_ship_total() {
        return jalledor_ship_total;
    }

    public String getJalledor_ship_value() {
        return jalledor_ship_value;
    }

    public void setJalledor_ship_value(String jalledor_ship_value) {
        this.jalledor_ship_value = jalledor_ship_value;
    }

    public String getJalledor_promo_adjustments_total() {
        return jalledor_promo_adjustments_total;
    }

    public String getJalledor_item_total() {
        return jalledor_item_total;
    }

    public void setJalledor_item_total(String jalledor_item_total) {
        this.jalledor_item_total = jalledor_item_total;
    }

    public void setTotalSavings(String totalSavings) {
        this.totalSavings = totalSavings;
    }

    public Integer getCompletedOrderCount() {
        return completedOrderCount;
    }

    public void setCompletedOrderCount(Integer completedOrderCount) {
        this.completedOrderCount = completedOrderCount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public CartBanner getCartBanner() {
        return cartBanner;
    }

    /**
     * Non-static inner class, so instances created with new need an enclosing Order; it has no
     * setters or constructor arguments, so its fields stay null unless filled by reflection such
     * as Gson's.
     */
    public class CartBanner {
        private String line1;
        /**
         * Float wrapper, so getProgress can return null; unboxing it into a float without a check
         * throws NullPointerException.
         */
        private Float progress;

        public String getLine1() {
            return line1;
        }

        public Float getProgress() {
            return progress;
        }

        @Override
        public String toString() {
            return "CartBanner{" +
                    "line1='" + line1 + '\'' +
                    ", progress=" + progress +
                    '}';
        }
    }

    /**
     * Prints most fields but leaves out token, email, error_message, cart_item_limit_exeeds,
     * oms_identified_dc, editable, totalSavings, completedOrderCount, jalledor_ship_value and
     * philanthropy_multiple_sku.
     */
    @Override
    public String toString() {
        // Concatenation calls toString on nested objects such as the addresses, lists and
        // cartBanner, printing null for unset ones; fulfilment_data prints the JsonObject's JSON
        // text inside quotes.
        return "Order{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", total='" + total + '\'' +
                ", ship_total='" + ship_total + '\'' +
                ", ship_sla='" + shipSla + '\'' +
                ", bopis_sla='" + bopisSla + '\'' +
                ", fulfilment_data='" + fulfilmentData + '\'' +
                ", state='" + state + '\'' +
                ", jalledor_subtotal='" + jalledor_subtotal + '\'' +
                ", jalledor_ship_total='" + jalledor_ship_total + '\'' +
                ", jalledor_item_total='" + jalledor_item_total + '\'' +
                ", jalledor_promo_adjustments_total='" + jalledor_promo_adjustments_total + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", completed_at=" + completed_at +
                ", tax_total='" + tax_total + '\'' +
                ", covered_by_store_credit=" + covered_by_store_credit +
                ", display_total_applicable_store_credit='" + display_total_applicable_store_credit + '\'' +
                ", order_total_after_store_credit='" + order_total_after_store_credit + '\'' +
                ", display_order_total_after_store_credit='" + display_order_total_after_store_credit + '\'' +
                ", total_quantity=" + total_quantity +
                ", display_tax_total='" + display_tax_total + '\'' +
                ", bill_address=" + bill_address +
                ", ship_address=" + ship_address +
                ", line_items_attributes=" + line_items_attributes +
                ", line_items=" + line_items +
                ", shipments=" + shipments +
                ", adjustments=" + adjustments +
                ", credit_cards=" + credit_cards +
                ", philanthropy=" + philanthropy +
                ", bill_address_attributes=" + bill_address_attributes +
                ", ship_address_attributes=" + ship_address_attributes +
                ", payments_attributes=" + payments_attributes +
                ", existing_card=" + existing_card +
                ", minimum_amount=" + minimum_amount +
                ", minimum_amount_display_value='" + minimum_amount_display_value + '\'' +
                ", gift_card=" + gift_card +
                ", bopis_only=" + bopis_only +
                ", cartBanner=" + cartBanner +
                ", source=" + source +
                '}';
    }
}
