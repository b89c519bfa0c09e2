/*
 * Gson-mapped line item: ids, quantity, prices kept as strings, the nested variant, adjustments,
 * fulfilment data, per-order and per-customer limits, and store name and hours. storeNameDrop and
 * the three header strings start as empty strings, and fulfilmentData starts as an empty list. A
 * freshly built item therefore reads those as empty, not null, while every other field starts
 * null. Most fields have a getter and a setter, and toString prints a subset of them.
 */
package com.jalledor.android.core.model;

import com.jalledor.android.core.model.order.FulfilmenData;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LineItem {

    /**
     * Numeric fields are boxed so an absent value stays null instead of becoming 0.
     */
    private Integer id;
    private Integer variant_id;
    private Integer quantity;
    @SerializedName("store_name")
    private String storeName;
    /**
     * storeNameDrop and the header strings start as "" and have no SerializedName, so under Gson's
     * default naming each maps to a key with the same camelCase spelling.
     */
    private String storeNameDrop ="";
    private String headerTitle ="";
    private String headerSubTitle ="";
    private String headerView ="";
    /**
     * The UTC offset is kept as a string, and nothing in this class converts it to a time zone.
     */
    @SerializedName("time_zone_utc_offset")
    private String timeZoneUtcOffset;
    @SerializedName("store_hours")
    private String storeHours;
    @SerializedName("fulfilment_data")
    private ArrayList<FulfilmenData> fulfilmentData = new ArrayList<>();
    /**
     * Price, total, single_display_amount and the shipping price are strings, and nothing in this
     * class parses or formats them.
     */
    private String price;
    /**
     * The nested variant and variant_id are stored separately, and nothing here keeps the two in
     * step.
     */
    private Variant variant;
    private String fulfil_channel;
    /**
     * Null until set, unlike fulfilmentData, which starts as an empty list.
     */
    private ArrayList<Adjustment> adjustments;
    private String single_display_amount;
    private String total;
    /**
     * Limits are stored as given, possibly null, and nothing in this class checks quantity against
     * them.
     */
    private Integer max_product_per_order;
    private Integer max_product_per_customer;
    /**
     * Has a getter but no setter, so it stays null unless filled by reflective mapping.
     */
    private String marketplace_shipping_price;
    private Integer product_id;
    @SerializedName("product_state")
    private String productState;
    /**
     * Has no SerializedName, so under Gson's default naming it maps to the key compareAtPrice,
     * unlike the snake_case keys on most fields.
     */
    private String compareAtPrice;


    public ArrayList<Adjustment> getAdjustments() {
        return adjustments;
    }

    public String getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getFulfil_channel() {
        return fulfil_channel;
    }

    public ArrayList<FulfilmenData> getFulfilmentData() {
        return fulfilmentData;
    }

    public String getHeaderSubTitle() {
        return headerSubTitle;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getHeaderView() {
        return headerView;
    }

    public Integer getId() {
        return id;
    }

    public String getMarketplace_shipping_price() {
        return marketplace_shipping_price;
    }

    public Integer getMax_product_per_customer() {
        return max_product_per_customer;
    }

    public Integer getMax_product_per_order() {
        return max_product_per_order;
    }

    public String getPrice() {
        return price;
    }

    public String getProductState() {
        return productState;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getSingle_display_amount() {
        return single_display_amount;
    }

    public String getStoreHours() {
        return storeHours;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNameDrop() {
        return storeNameDrop;
    }

    public String getTimeZoneUtcOffset() {
        return timeZoneUtcOffset;
    }

    public String getTotal() {
        return total;
    }

    public Variant getVariant() {
        return variant;
    }

    public Integer getVariant_id() {
        return variant_id;
    }

    public void setAdjustments(ArrayList<Adjustment> adjustments) {
        this.adjustments = adjustments;
    }

    public void setCompareAtPrice(String compareAtPrice) {
        this.compareAtPrice = compareAtPrice;
    }

    public void setFulfil_channel(String fulfil_channel) {
        this.fulfil_channel = fulfil_channel;
    }

    public void setFulfilmentData(ArrayList<FulfilmenData> fulfilmentData) {
        this.fulfilmentData = fulfilmentData;
    }

    public void setHeaderSubTitle(String headerSubTitle) {
        this.headerSubTitle = headerSubTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHeaderView(String headerView) {
        this.headerView = headerView;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMax_product_per_customer(Integer max_product_per_customer) {
        this.max_product_per_customer = max_product_per_customer;
    }

    public void setMax_product_per_order(Integer max_product_per_order) {
        this.max_product_per_order = max_product_per_order;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSingle_display_amount(String single_display_amount) {
        this.single_display_amount = single_display_amount;
    }

    public void setStoreHours(String storeHours) {
        this.storeHours = storeHours;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNameDrop(String storeNameDrop) {
        this.storeNameDrop = storeNameDrop;
    }

    public void setTimeZoneUtcOffset(String timeZoneUtcOffset) {
        this.timeZoneUtcOffset = timeZoneUtcOffset;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public void setVariant_id(Integer variant_id) {
        this.variant_id = variant_id;
    }

    /**
     * Omits storeNameDrop, the header fields, product_id, productState and compareAtPrice. Labels
     * use the JSON key names, and the string-valued money fields are quoted.
     */
    @Override
    public String toString() {
        return "LineItem{" +
                "id=" + id +
                ", variant_id=" + variant_id +
                ", quantity=" + quantity +
                ", store_name=" + storeName +
                ", time_zone_utc_offset=" + timeZoneUtcOffset +
                ", store_hours=" + storeHours +
                ", fulfilment_data=" + fulfilmentData +
                ", price='" + price + '\'' +
                ", variant=" + variant +
                ", fulfil_channel=" + fulfil_channel +
                ", adjustments=" + adjustments +
                ", single_display_amount='" + single_display_amount + '\'' +
                ", total='" + total + '\'' +
                ", max_product_per_order=" + max_product_per_order +
                ", max_product_per_customer=" + max_product_per_customer +
                ", marketplace_shipping_price='" + marketplace_shipping_price + '\'' +
                '}';
    }
}
