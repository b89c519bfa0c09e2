/*
 * Carries product fields to the UI and between Android components as a Parcelable. It mirrors
 * ProductEntity without lastUpdated, so equality ignores when the data was refreshed. equals,
 * hashCode and toString all cover the ten fields in declaration order, and writeToParcel writes
 * them in that same order for CREATOR to read back.
 */
package app.product.model

import app.platform.compat.ParcelCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * UI model representing product data.
 */
public class ProductUiModel public constructor(
    public val upc: String,
    public val styleName: String,
    public val price: String,
    public val storeNumber: String,
    public val sku: String,
    public val itemName: String,
    public val imageUrl: String,
    public val productDetail: String,
    public val slug: String,
    public val secondaryImages: List<String>
) : Parcelable {
    public override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProductUiModel) {
            return false
        }
        // Fields are compared one by one with structural ==. secondaryImages uses list equality,
        // so the order of the images matters.
        if (this.upc != other.upc) {
            return false
        }
        if (this.styleName != other.styleName) {
            return false
        }
        if (this.price != other.price) {
            return false
        }
        if (this.storeNumber != other.storeNumber) {
            return false
        }
        if (this.sku != other.sku) {
            return false
        }
        if (this.itemName != other.itemName) {
            return false
        }
        if (this.imageUrl != other.imageUrl) {
            return false
        }
        if (this.productDetail != other.productDetail) {
            return false
        }
        if (this.slug != other.slug) {
            return false
        }
        if (this.secondaryImages != other.secondaryImages) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // A 31-multiplier fold over the same ten fields that equals compares, which keeps equal
        // models at equal hashes; Int overflow simply wraps.
        var number =
            (((((((((((this.upc.hashCode() * 31) + this.styleName.hashCode()) * 31)
                    + this.price.hashCode()) * 31) + this.storeNumber.hashCode()) * 31)
                    + this.sku.hashCode()) * 31) + this.itemName.hashCode()) * 31)
        // The fold continues here, and splitting the expression does not change the result.
        number = number + this.imageUrl.hashCode();
        number = ((((number * 31) + this.productDetail.hashCode()) * 31) + this.slug.hashCode());
        return (number * 31) + this.secondaryImages.hashCode();
    }

    public override fun toString(): String {
        val sb = StringBuilder("ProductUiModel(upc=");
        sb.append(this.upc);
        sb.append(", styleName=");
        sb.append(this.styleName);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", storeNumber=");
        sb.append(this.storeNumber);
        sb.append(", sku=");
        sb.append(this.sku);
        sb.append(", itemName=");
        sb.append(this.itemName);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", productDetail=");
        sb.append(this.productDetail);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", secondaryImages=");
        sb.append(this.secondaryImages);
        sb.append(')');
        return sb.toString();
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the parcel format. The reader behind CREATOR must read nine strings and
        // then a string list in exactly this order, or the fields shift.
        dest.writeString(this.upc);
        dest.writeString(this.styleName);
        dest.writeString(this.price);
        dest.writeString(this.storeNumber);
        dest.writeString(this.sku);
        dest.writeString(this.itemName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.productDetail);
        dest.writeString(this.slug);
        dest.writeStringList(this.secondaryImages);
    }


    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProductUiModel> = ParcelCreator<ProductUiModel>(1);
    }
}
