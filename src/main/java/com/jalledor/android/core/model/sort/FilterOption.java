/*
 * Holds one filter choice (a name, a taxon id and a count) that Gson fills from JSON. It is also
 * passed between Android components as a Parcelable, so the write and read orders below must
 * match.
 */
package com.jalledor.android.core.model.sort;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterOption implements Parcelable {

    /**
     * Leaves name null; only the id and count are set.
     */
    public FilterOption(Integer id, Integer count) {
        taxonId = id;
        this.count = count;
    }

    public String name;
    @SerializedName("taxon_id")
    public Integer taxonId;
    public Integer count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeValue tags the value's type, so a null Integer survives the round trip; the Parcel
        // constructor reads these three fields back in this same order.
        dest.writeValue(this.taxonId);
        dest.writeValue(this.count);
    }

    public FilterOption() {
    }

    protected FilterOption(Parcel in) {
        this.name = in.readString();
        this.taxonId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<FilterOption> CREATOR = new Parcelable.Creator<FilterOption>() {
        @Override
        public FilterOption createFromParcel(Parcel source) {
            return new FilterOption(source);
        }

        @Override
        public FilterOption[] newArray(int size) {
            return new FilterOption[size];
        }
    };
}
