/*
 * Merchant data filled by Gson from JSON keys named in the annotations, and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must read and write fields
 * in the same order, id first and squareImageUrl last. Boxed fields stay null when the JSON leaves
 * them out.
 */
package com.jalledor.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Merchant implements Parcelable
{

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("description")
    private String description;
    @SerializedName("is_marketplace")
    private Boolean isMarketplace;
    @SerializedName("return_policy")
    private String returnPolicy;
    @SerializedName("shipping_policy")
    private String shippingPolicy;
    @SerializedName("free_shipping_threshold")
    private Double freeShippingThreshold;
    @SerializedName("banner_image_url")
    private String bannerImageUrl;
    /**
     * With no SerializedName, Gson matches this field by its own name, "announcement", unless the
     * Gson instance sets a different naming policy.
     */
    private String announcement;
    @SerializedName("square_image_url")
    private String squareImageUrl;
    /**
     * With no annotation, merchantId is read from a key of the same name. It is a String apart
     * from the Integer id, and both are parcelled.
     */
    private String merchantId;
    public String getBannerImageUrl()
    {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl)
    {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getSquareImageUrl()
    {
        return squareImageUrl;
    }

    public void setSquareImageUrl(String squareImageUrl)
    {
        this.squareImageUrl = squareImageUrl;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The shopName
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * 
     * @param shopName
     *     The shop_name
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The isMarketplace
     */
    public Boolean isMarketplaceMerchant()
    {
        return isMarketplace;
    }

    /**
     * 
     * @param isMarketplace
     *     The marketplace
     */
    public void setMarketplace(Boolean isMarketplace) {
        this.isMarketplace = isMarketplace;
    }

    /**
     * 
     * @return
     *     The returnPolicy
     */
    public String getReturnPolicy()
    {
        return returnPolicy;
    }

    /**
     * 
     * @param returnPolicy
     *     The return_policy
     */
    public void setReturnPolicy(String returnPolicy) {
        this.returnPolicy = returnPolicy;
    }

    /**
     * 
     * @return
     *     The shippingPolicy
     */
    public String getShippingPolicy() {
        return shippingPolicy;
    }

    /**
     * 
     * @param shippingPolicy
     *     The shipping_policy
     */
    public void setShippingPolicy(String shippingPolicy) {
        this.shippingPolicy = shippingPolicy;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Double getFreeShippingThreshold() {
        return freeShippingThreshold;
    }

    public void setFreeShippingThreshold(Double freeShippingThreshold) {
        this.freeShippingThreshold = freeShippingThreshold;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /**
     * Lists every field, including nulls, which print as the text null.
     */
    @Override
    public String toString() {
        return "Merchant{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", shopName='" + shopName + '\'' +
                ", description='" + description + '\'' +
                ", isMarketplace=" + isMarketplace +
                ", returnPolicy='" + returnPolicy + '\'' +
                ", shippingPolicy='" + shippingPolicy + '\'' +
                ", freeShippingThreshold=" + freeShippingThreshold +
                ", bannerImageUrl='" + bannerImageUrl + '\'' +
                ", announcement='" + announcement + '\'' +
                ", squareImageUrl='" + squareImageUrl + '\'' +
                ", merchantId='" + merchantId + '\'' +
                '}';
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue is used for the boxed Integer and Boolean so that null survives the round
        // trip.
        dest.writeValue(id);
        dest.writeString(merchantId);
        dest.writeString(name);
        dest.writeString(shopName);
        dest.writeString(description);
        dest.writeValue(isMarketplace);
        dest.writeString(returnPolicy);
        dest.writeString(shippingPolicy);
        // A null threshold is written as 0. A merchant with no threshold therefore comes back from
        // the parcel as 0.0, not null.
        dest.writeDouble(freeShippingThreshold != null ? freeShippingThreshold : 0);
        dest.writeString(announcement);
        dest.writeString(bannerImageUrl);
        dest.writeString(squareImageUrl);
    }

    /**
     * Android calls this CREATOR to rebuild Merchant objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<Merchant> CREATOR = new Parcelable.Creator<Merchant>()
    {

        @Override
        public Merchant createFromParcel(Parcel source)
        {
            return new Merchant(source);
        }

        @Override
        public Merchant[] newArray(int size)
        {
            return new Merchant[size];
        }
    };

    /**
     * The empty constructor lets callers and reflection-based deserializers build an instance and
     * fill it through setters or fields.
     */
    public Merchant()
    {
    }

    /**
     * Reads must follow the write order in writeToParcel exactly. A swap of two string reads would
     * silently mix those fields up.
     */
    protected Merchant(Parcel in)
    {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.merchantId = in.readString();
        this.name = in.readString();
        this.shopName = in.readString();
        this.description = in.readString();
        this.isMarketplace = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.returnPolicy = in.readString();
        this.shippingPolicy = in.readString();
        // readDouble returns a primitive that is boxed here, so this field is never null after
        // unparcelling.
        this.freeShippingThreshold = in.readDouble();
        this.announcement = in.readString();
        this.bannerImageUrl = in.readString();
        this.squareImageUrl = in.readString();
    }

}
