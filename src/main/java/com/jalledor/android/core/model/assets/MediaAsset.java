/*
 * Base type for the image and video assets, holding a kind, a source URL and a viewable id. It is
 * filled by Gson or rebuilt from a Parcel. The subclasses here extend the Parcel layout by calling
 * super first, so these three fields lead the stream.
 */
package com.jalledor.android.core.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MediaAsset implements Parcelable {

    private Type type;

    @SerializedName("source_url")
    private String sourceUrl;

    @SerializedName("viewable_id")
    private Integer viewableId;

    public MediaAsset() {
    }

    public MediaAsset(Type type, String sourceUrl) {
        this.type = type;
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public Type getType() {
        return this.type;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the enum as its ordinal, with -1 standing for null. For example, IMAGE is
        // written as 1, and reading 1 back gives Type.values()[1], which is IMAGE.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.sourceUrl);
        dest.writeValue(this.viewableId);
    }

    protected MediaAsset(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.sourceUrl = in.readString();
        this.viewableId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<MediaAsset> CREATOR = new Parcelable.Creator<MediaAsset>() {
        @Override
        public MediaAsset createFromParcel(Parcel source) {
            return new MediaAsset(source);
        }

        @Override
        public MediaAsset[] newArray(int size) {
            return new MediaAsset[size];
        }
    };

    /**
     * The annotations map the JSON strings Video and Image to these constants. Reordering the
     * constants changes the ordinals written to the Parcel.
     */
    public enum Type {
        @SerializedName("Video")
        VIDEO,
        @SerializedName("Image")
        IMAGE;
    }

}
