/*
 * Adds an id and two dimensions to a media asset and lets the asset be written to and rebuilt from
 * a Parcel. writeToParcel and the Parcel constructor both handle the base fields first through
 * super, then id, height and width in that same order.
 */
package com.jalledor.android.core.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageAsset extends MediaAsset {

    @SerializedName("attachment_width")
    private Integer height;
    private Integer id;
    @SerializedName("attachment_height")
    private Integer width;

    public ImageAsset() {
    }

    public ImageAsset(String sourceUrl) {
        super(Type.IMAGE, sourceUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them. readValue gives back null
     * for a null written by writeValue, so missing values survive the round trip.
     */
    protected ImageAsset(Parcel in) {
        super(in);
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeValue(this.id);
        parcel.writeValue(this.height);
        parcel.writeValue(this.width);
    }

    public static final Parcelable.Creator<ImageAsset> CREATOR = new Parcelable.Creator<ImageAsset>() {
        @Override
        public ImageAsset createFromParcel(Parcel source) {
            return new ImageAsset(source);
        }

        @Override
        public ImageAsset[] newArray(int size) {
            return new ImageAsset[size];
        }
    };

}
