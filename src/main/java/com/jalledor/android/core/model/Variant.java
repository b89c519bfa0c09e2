/*
 * Holds a variant's identity, price strings, stock figures, images, option values and media
 * assets, with a getter and setter for each. writeToParcel and the Parcel constructor form one
 * protocol in one fixed order: nullable Integers travel with writeValue, strings with writeString,
 * the stock flag as a single byte and the three lists with writeList. After a round trip the three
 * lists are never null, even when they were null on writing, and selected is false.
 */
package com.jalledor.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalledor.android.core.model.assets.MediaAsset;
import com.jalledor.android.core.model.doorbuster.PromotedEventAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * One purchasable variant of a product. Filled by Gson or by the GraphQL mappers, and parceled
 * with its product. The promoted event asset and the client-side selection are not parceled.
 */
public class Variant implements Parcelable {
    private Integer id;
    private String name;
    private String sku;
    private String price;
    private String display_price;
    private String vendorItemNumber;
    private String imsStatus;
    /**
     * Primitive, so it is false until set and never null.
     */
    private boolean in_stock;
    private Integer total_on_hand;
    private List<Image> images;
    private List<OptionValue> option_values;
    private List<MediaAsset> assets;
    private PromotedEventAsset promotedEventAsset;
    /**
     * TaxonProductsPresenter.onAddToCart adds the first variant with this set; since a parceled
     * copy has it false everywhere, that copy falls back to its first variant.
     */
    private boolean selected;

    public Variant() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(String display_price) {
        this.display_price = display_price;
    }

    public String getVendorItemNumber() {
        return vendorItemNumber;
    }

    public void setVendorItemNumber(String vendorItemNumber) {
        this.vendorItemNumber = vendorItemNumber;
    }

    public String getImsStatus() {
        return imsStatus;
    }

    public void setImsStatus(String imsStatus) {
        this.imsStatus = imsStatus;
    }

    public boolean getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(boolean in_stock) {
        this.in_stock = in_stock;
    }

    public Integer getTotal_on_hand() {
        return total_on_hand;
    }

    public void setTotal_on_hand(Integer total_on_hand) {
        this.total_on_hand = total_on_hand;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<OptionValue> getOption_values() {
        return option_values;
    }

    public void setOption_values(List<OptionValue> option_values) {
        this.option_values = option_values;
    }

    public List<MediaAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<MediaAsset> assets) {
        this.assets = assets;
    }

    public PromotedEventAsset getPromotedEventAsset() {
        return promotedEventAsset;
    }

    public void setPromotedEventAsset(PromotedEventAsset promotedEventAsset) {
        this.promotedEventAsset = promotedEventAsset;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // 0: nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * The Parcel constructor reads the same fields in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type, so a null id reads back as null.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sku);
        dest.writeString(this.price);
        dest.writeString(this.display_price);
        dest.writeString(this.vendorItemNumber);
        dest.writeString(this.imsStatus);
        // The boolean goes as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.in_stock ? (byte) 1 : (byte) 0);
        dest.writeValue(this.total_on_hand);
        // writeList writes each element with writeValue, so Image and OptionValue elements go
        // through Java serialization; a null list is written as length -1.
        dest.writeList(this.images);
        dest.writeList(this.option_values);
        dest.writeList(this.assets);
    }

    protected Variant(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.sku = in.readString();
        this.price = in.readString();
        this.display_price = in.readString();
        this.vendorItemNumber = in.readString();
        this.imsStatus = in.readString();
        this.in_stock = in.readByte() != 0;
        this.total_on_hand = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh list is filled rather than left null, so a list written as null comes back
        // empty.
        this.images = new ArrayList<>();
        // The class loader lets the element classes be found while reading.
        in.readList(this.images, Image.class.getClassLoader());
        this.option_values = new ArrayList<>();
        in.readList(this.option_values, OptionValue.class.getClassLoader());
        this.assets = new ArrayList<>();
        in.readList(this.assets, MediaAsset.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field; newArray builds typed arrays of the given size.
     */
    public static final Parcelable.Creator<Variant> CREATOR = new Parcelable.Creator<Variant>() {
        @Override
        public Variant createFromParcel(Parcel source) {
            return new Variant(source);
        }

        @Override
        public Variant[] newArray(int size) {
            return new Variant[size];
        }
    };
}
