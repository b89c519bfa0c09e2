/*
 * Video asset that adds a thumbnail URL to the base media fields. The two constructors that take a
 * source URL fix the kind to VIDEO, and the no-argument constructor leaves the kind for Gson to
 * fill.
 */
package com.jalledor.android.core.model.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoAsset extends MediaAsset {

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    public VideoAsset() {

    }

    public VideoAsset(String sourceUrl) {
        super(Type.VIDEO, sourceUrl);
    }

    public VideoAsset(String thumbnailUrl, String sourceUrl) {
        super(Type.VIDEO, sourceUrl);
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and the thumbnail last, matching the order in which the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumbnailUrl);
    }

    protected VideoAsset(Parcel in) {
        super(in);
        this.thumbnailUrl = in.readString();
    }

    /**
     * Its own CREATOR is needed so that unparceling yields a VideoAsset with its thumbnail, rather
     * than a plain MediaAsset built by the parent's CREATOR.
     */
    public static final Parcelable.Creator<VideoAsset> CREATOR = new Parcelable.Creator<VideoAsset>() {
        @Override
        public VideoAsset createFromParcel(Parcel source) {
            return new VideoAsset(source);
        }

        @Override
        public VideoAsset[] newArray(int size) {
            return new VideoAsset[size];
        }
    };

}
