/*
 * Holds one catalog product as filled from JSON by Gson, whose @SerializedName keys map snake_case
 * keys onto fields, and lets it travel between Android components as a Parcelable. Gson fills the
 * fields, and callers then read and adjust them through getters and setters. writeToParcel and the
 * Parcel constructor copy a fixed subset of fields in one shared order, recursing into nested
 * Variant, Stickers and Product lists. The nested Stickers, Callout and Caption types use the same
 * write-then-read pattern, while PromoCopy and DiscountTableRow are plain holders that are not
 * Parcelable themselves.
 */
package com.jalledor.android.core.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalledor.android.core.model.OptionValue;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.model.doorbuster.DoorbusterTreament;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The parcel carries id through shipSla, optionTypes, stickers, discountTable and
 * fromOtherMerchants. Every other field, such as tileType, doorbusterTreament, alsoFoundIn,
 * bundleDefaultQuantity, tooltipOpened, position, queryId, queryIndex, shelfId, the compare-at
 * fields, variantsOptionText and promoCopy, comes back as null, false or 0 on a copy rebuilt from
 * a Parcel.
 */
public class Product implements Parcelable {
    private Integer id;
    private String  name;
    private String  description;
    /**
     * Prices stay as the strings received; nothing in this class parses, compares or formats them.
     */
    private String  price;
    private String  displayPrice;
    @SerializedName("display_price_label")
    private String  displayPriceLabel;
    /**
     * No getter or setter in this class reads this field; it only travels through the parcel and
     * appears in toString.
     */
    private String  regular_price;
    @SerializedName("has_variants")
    private boolean hasVariants;
    private Variant master;
    private ArrayList<Variant> variants;
    @SerializedName("max_product_per_order")
    private Integer            maxProductPerOrder;
    @SerializedName("max_product_per_customer")
    private Integer            maxProductPerCustomer;
    /**
     * Starts true, so a product counts as in stock unless the data says otherwise; the Parcel
     * constructor overwrites it with the stored byte.
     */
    @SerializedName("in_stock")
    private boolean inStock = true;
    @SerializedName("display_image")
    private String  displayImage;
    private String  slug;
    @SerializedName("total_on_hand")
    private Integer totalOnHand;
    @SerializedName("bopis_sla")
    private Integer bopisSla;
    @SerializedName("ship_sla")
    private String  shipSla;

    /**
     * Apart from Gson, only the parcel code and toString touch this list in this class.
     */
    @SerializedName("option_types")
    private ArrayList<OptionValue> optionTypes;
    private Stickers               stickers;
    private PromoCopy              promoCopy;
    /**
     * The rows are Serializable rather than Parcelable, so writeList stores each one through Java
     * serialization.
     */
    @SerializedName("discount_table")
    private List<DiscountTableRow> discountTable;

    @SerializedName("tile_type")
    private String                  tileType;
    @SerializedName("tile_product_variants")
    private List<TileProductVariant> tileProductVariants;

    /**
     * Doorbuster Status
     */
    private DoorbusterTreament doorbusterTreament;

    /**
     * Returns the stored list itself, so changes made by the caller change this product too.
     */
    public List<CrossBundleItem> getAlsoFoundIn() {
        return alsoFoundIn;
    }

    public void setAlsoFoundIn(List<CrossBundleItem> alsoFoundIn) {
        this.alsoFoundIn = alsoFoundIn;
    }

    @SerializedName("also_found_in")
    private List<CrossBundleItem> alsoFoundIn;

    /**
     * Holds products of this same type; the parcel code writes and rebuilds them with Product's
     * own methods, so each nested product carries the same field subset and its own nested list,
     * recursively.
     */
    @SerializedName("from_other_merchants")
    private List<Product> fromOtherMerchants;

    @SerializedName("bundle_default_quantity")
    private Integer bundleDefaultQuantity;

    /**
     * Starts false and is held only in memory; it is neither parceled nor printed.
     */
    private boolean tooltipOpened = false;

    /**
     * position, queryId, queryIndex and shelfId are neither parceled nor included in toString;
     * position defaults to 0 and the others to null.
     */
    private int position;
    private String queryId;
    private String queryIndex;
    private Integer shelfId;

    private String compareAtPrice;
    private String compareAtPolicy;

    private String variantsOptionText;

    /**
     * Gson can build through this constructor, so the field initializers apply when the JSON omits
     * a key: inStock stays true and tooltipOpened stays false.
     */
    public Product() {
    }

    /**
     * Builds a stub that has only an id; every other field keeps its default, so inStock is true
     * and the lists are null.
     */
    public Product(int id) {
        this.id = id;
    }

    /**
     * Sets just enough to show an image and price for a given id; name, variants and the other
     * fields stay null.
     */
    public Product(int id, String displayImage, String displayPrice) {
        this.id = id;
        this.displayImage = displayImage;
        this.displayPrice = displayPrice;
    }

    public String getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getCompareAtPolicy() {
        return compareAtPolicy;
    }

    public void setCompareAtPrice(String compareAtPrice) {
        this.compareAtPrice = compareAtPrice;
    }

    public void setCompareAtPolicy(String compareAtPolicy) {
        this.compareAtPolicy = compareAtPolicy;
    }

    public String getTileType() {
        return tileType;
    }

    public void setTileType(String tileType) {
        this.tileType = tileType;
    }

    public List<TileProductVariant> getTileProductVariants() {
        return tileProductVariants;
    }

    public void setTileProductVariants(List<TileProductVariant> tileProductVariants) {
        this.tileProductVariants = tileProductVariants;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public String getQueryIndex() {
        return queryIndex;
    }

    public void setQueryIndex(String queryIndex) {
        this.queryIndex = queryIndex;
    }

    public Integer getShelfId() {
        return shelfId;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public boolean isTooltipOpened() {
        return tooltipOpened;
    }

    public void setTooltipOpened(boolean tooltipOpened) {
        this.tooltipOpened = tooltipOpened;
    }

    public PromoCopy getPromoCopy() {
        return promoCopy;
    }

    public void setPromoCopy(PromoCopy promoCopy) {
        this.promoCopy = promoCopy;
    }

    /**
     * Two public lines of text. Product does not write this class to the parcel, so promoCopy is
     * lost after parceling.
     */
    public static class PromoCopy {
        public String line1;
        public String line2;

        public PromoCopy(String line1, String line2) {
            this.line1 = line1;
            this.line2 = line2;
        }
    }

    public Integer getId() {
        return id;
    }

    public void setBundleDefaultQuantity(Integer quantity) {
        bundleDefaultQuantity = quantity;
    }

    public Integer getBundleDefaultQuantity() {
        return bundleDefaultQuantity;
    }

    /**
     * Android finds this static field by name to rebuild products from a Parcel; the Parcel
     * constructor also passes it to createTypedArrayList to rebuild fromOtherMerchants.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setDoorbusterTreament(DoorbusterTreament doorbusterTreament) {
        this.doorbusterTreament = doorbusterTreament;
    }

    public DoorbusterTreament getDoorbusterTreament() {
        return doorbusterTreament;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setName(String mName) {
        name = mName;
    }

    public boolean isHasVariants() {
        return hasVariants;
    }

    public void setHasVariants(boolean mHasVariants) {
        hasVariants = mHasVariants;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String mDescription) {
        description = mDescription;
    }

    public void setPrice(String mPrice) {
        price = mPrice;
    }

    public void setMaster(Variant mMaster) {
        master = mMaster;
    }

    public void setVariants(ArrayList<Variant> mVariants) {
        variants = mVariants;
    }

    public void setMaxProductPerOrder(Integer mMaxProductPerOrder) {
        maxProductPerOrder = mMaxProductPerOrder;
    }

    public void setMaxProductPerCustomer(Integer mMaxProductPerCustomer) {
        maxProductPerCustomer = mMaxProductPerCustomer;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean mInStock) {
        inStock = mInStock;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String mDisplayImage) {
        displayImage = mDisplayImage;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getDisplayPriceLabel() {
        return displayPriceLabel;
    }

    public Variant getMaster() {
        return master;
    }

    public Integer getMaxProductPerCustomer() {
        return maxProductPerCustomer;
    }

    public Integer getMaxProductPerOrder() {
        return maxProductPerOrder;
    }

    public ArrayList<Variant> getVariants() {
        return variants;
    }

    public void setDisplayPrice(String mDisplayPrice) {
        displayPrice = mDisplayPrice;
    }

    public Integer getTotalOnHand() {
        return totalOnHand;
    }

    public void setTotalOnHand(Integer mTotalOnHand) {
        totalOnHand = mTotalOnHand;
    }

    public Integer getBopisSla() {
        return bopisSla;
    }

    public void setBopisSla(Integer mBopisSla) {
        bopisSla = mBopisSla;
    }

    public String getShipSla() {
        return shipSla;
    }

    public void setShipSla(String mShipSla) {
        shipSla = mShipSla;
    }

    public Stickers getStickers() {
        return stickers;
    }

    public void setStickers(Stickers mStickers) {
        stickers = mStickers;
    }

    public List<DiscountTableRow> getDiscountTable() {
        return discountTable;
    }

    public String getVariantsOptionText() {
        return variantsOptionText;
    }

    public void setVariantsOptionText(String variantsOptionText) {
        this.variantsOptionText = variantsOptionText;
    }

    /**
     * Prints the Gson and parcel fields; the tile, query, compare-at, doorbuster, promo and
     * tooltip fields are left out.
     */
    @Override
    public String toString() {
        return "Product{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", price='" + price + '\'' +
                ", displayPrice='" + displayPrice + '\'' +
                ", displayPriceLabel='" + displayPriceLabel + '\'' +
                ", regular_price='" + regular_price + '\'' +
                ", hasVariants=" + hasVariants +
                ", master=" + master +
                ", variants=" + variants +
                ", maxProductPerOrder=" + maxProductPerOrder +
                ", maxProductPerCustomer=" + maxProductPerCustomer +
                ", inStock=" + inStock +
                ", displayImage='" + displayImage + '\'' +
                ", slug='" + slug + '\'' +
                ", totalOnHand=" + totalOnHand +
                ", bopisSla=" + bopisSla +
                ", shipSla=" + shipSla +
                ", optionTypes=" + optionTypes +
                ", stickers=" + stickers +
                ", discountTable=" + discountTable +
                ", fromOtherMerchants=" + fromOtherMerchants +
                '}';
    }

    /**
     * The order of these writes is the parcel format. Product(Parcel) reads the same fields in the
     * same order, so adding, removing or reordering one write without the same change there shifts
     * every later read. Boxed Integers go through writeValue, which tags the type and allows null,
     * and each boolean becomes one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.price);
        dest.writeString(this.displayPrice);
        dest.writeString(this.displayPriceLabel);
        dest.writeString(this.regular_price);
        // For example, hasVariants true writes byte 1; the reader turns any nonzero byte back into
        // true and 0 into false.
        dest.writeByte(this.hasVariants ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.master, flags);
        // writeTypedList accepts a null list, and the matching createTypedArrayList then returns
        // null rather than an empty list.
        dest.writeTypedList(this.variants);
        dest.writeValue(this.maxProductPerOrder);
        dest.writeValue(this.maxProductPerCustomer);
        dest.writeByte(this.inStock ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayImage);
        dest.writeString(this.slug);
        dest.writeValue(this.totalOnHand);
        dest.writeValue(this.bopisSla);
        dest.writeString(this.shipSla);
        // writeList writes each element through writeValue with its type, so the element type must
        // be one that writeValue supports.
        dest.writeList(this.optionTypes);
        dest.writeParcelable(this.stickers, flags);
        dest.writeList(this.discountTable);
        // Each nested product is written by this same method, so a long chain of nested products
        // makes the parcel and the recursion grow with it.
        dest.writeTypedList(fromOtherMerchants);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Fields outside that order keep
     * their declared starting values, for example tooltipOpened false and position 0.
     */
    protected Product(Parcel in) {
        // readValue returns null when a null Integer was written, so id can come back null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.price = in.readString();
        this.displayPrice = in.readString();
        this.displayPriceLabel = in.readString();
        this.regular_price = in.readString();
        // Booleans come back from the single byte written for each; any value other than 0 means
        // true.
        this.hasVariants = in.readByte() != 0;
        this.master = in.readParcelable(Variant.class.getClassLoader());
        this.variants = in.createTypedArrayList(Variant.CREATOR);
        this.maxProductPerOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxProductPerCustomer = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inStock = in.readByte() != 0;
        this.displayImage = in.readString();
        this.slug = in.readString();
        this.totalOnHand = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bopisSla = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shipSla = in.readString();
        // A fresh list is made first because readList adds to an existing list rather than
        // returning one; as a result optionTypes and discountTable are never null after this
        // constructor.
        this.optionTypes = new ArrayList<>();
        in.readList(this.optionTypes, OptionValue.class.getClassLoader());
        this.stickers = in.readParcelable(Stickers.class.getClassLoader());
        this.discountTable = new ArrayList<>();
        in.readList(this.discountTable, Product.DiscountTableRow.class.getClassLoader());
        // Rebuilds each nested product through Product.CREATOR, which calls this constructor
        // again.
        this.fromOtherMerchants = in.createTypedArrayList(Product.CREATOR);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Holds the top and bottom line of one discount row, filled from top_line and bottom_line by
     * Gson. It is Serializable so that Product can write rows through writeList.
     */
    public static class DiscountTableRow implements Serializable {
        @SerializedName("bottom_line")
        private String bottomLine;
        @SerializedName("top_line")
        private String topLine;

        public String getBottomLine() {
            return bottomLine;
        }

        public String getTopLine() {
            return topLine;
        }

        @Override
        public String toString() {
            return "DiscountTableRow{" +
                    "bottomLine='" + bottomLine + '\'' +
                    ", topLine='" + topLine + '\'' +
                    '}';
        }
    }

    /**
     * Groups an optional callout and caption. Each is written with writeParcelable, which also
     * handles null, so either one may be absent after a round trip.
     */
    public static class Stickers implements Parcelable {
        private Callout callout;
        private Caption caption;

        public static final Creator<Stickers> CREATOR = new Creator<Stickers>() {
            @Override
            public Stickers createFromParcel(Parcel source) {
                return new Stickers(source);
            }

            @Override
            public Stickers[] newArray(int size) {
                return new Stickers[size];
            }
        };

        public Stickers() {
        }

        public Callout getCallout() {
            return callout;
        }

        public Caption getCaption() {
            return caption;
        }

        public void setCallout(Callout mCallout) {
            callout = mCallout;
        }

        public void setCaption(Caption mCaption) {
            caption = mCaption;
        }

        @Override
        public String toString() {
            return "Stickers{" +
                    "callout=" + callout +
                    ", caption=" + caption +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the callout before the caption; the Parcel constructor must read them in that
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.callout, flags);
            dest.writeParcelable(this.caption, flags);
        }

        protected Stickers(Parcel in) {
            this.callout = in.readParcelable(Callout.class.getClassLoader());
            this.caption = in.readParcelable(Caption.class.getClassLoader());
        }

        /**
         * Holds the caption text, a background color and an icon URL; background_color and
         * icon_url name the JSON keys.
         */
        public static class Caption implements Parcelable {
            @SerializedName("background_color")
            private String backgroundColor;
            @SerializedName("icon_url")
            private String iconUrl;
            private String text;

            public static final Creator<Caption> CREATOR = new Creator<Caption>() {
                @Override
                public Caption createFromParcel(Parcel source) {
                    return new Caption(source);
                }

                @Override
                public Caption[] newArray(int size) {
                    return new Caption[size];
                }
            };

            public Caption() {
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getText() {
                return text;
            }

            public void setBackgroundColor(String mBackgroundColor) {
                backgroundColor = mBackgroundColor;
            }

            public void setIconUrl(String mIconUrl) {
                iconUrl = mIconUrl;
            }

            public void setText(String mText) {
                text = mText;
            }

            @Override
            public String toString() {
                return "Caption{" +
                        "text='" + text + '\'' +
                        ", backgroundColor='" + backgroundColor + '\'' +
                        ", iconUrl='" + iconUrl + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes text, background color, then icon URL, which is not the order the fields are
             * declared in; Caption(Parcel) reads in this same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.text);
                dest.writeString(this.backgroundColor);
                dest.writeString(this.iconUrl);
            }

            /**
             * Mirrors writeToParcel: text first, then backgroundColor, then iconUrl.
             */
            protected Caption(Parcel in) {
                this.text = in.readString();
                this.backgroundColor = in.readString();
                this.iconUrl = in.readString();
            }
        }

        /**
         * Holds callout text and its background color; it has no icon, unlike Caption.
         */
        public static class Callout implements Parcelable {
            @SerializedName("background_color")
            private String backgroundColor;
            private String text;

            public static final Creator<Callout> CREATOR = new Creator<Callout>() {
                @Override
                public Callout createFromParcel(Parcel source) {
                    return new Callout(source);
                }

                @Override
                public Callout[] newArray(int size) {
                    return new Callout[size];
                }
            };

            public Callout() {
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getText() {
                return text;
            }

            public void setBackgroundColor(String mBackgroundColor) {
                backgroundColor = mBackgroundColor;
            }

            public void setText(String mText) {
                text = mText;
            }

            @Override
            public String toString() {
                return "Callout{" +
                        "text='" + text + '\'' +
                        ", backgroundColor='" + backgroundColor + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes text before backgroundColor; the Parcel constructor reads in that order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.text);
                dest.writeString(this.backgroundColor);
            }

            /**
             * Reads text first, then backgroundColor, matching writeToParcel; swapping the two
             * would mix up text and color without any error.
             */
            protected Callout(Parcel in) {
                this.text = in.readString();
                this.backgroundColor = in.readString();
            }
        }
    }
}
