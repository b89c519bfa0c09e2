/*
 * Carries two Gson JSON objects, the full facet data and the rendering content, and moves them
 * through a Parcel as JSON text. writeToParcel writes each object with toString, and the Parcel
 * constructor parses them back with JsonParser in the same order.
 */
package com.jalledor.android.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Facets implements Parcelable {

    JsonObject allFacets;
    JsonObject renderingContent ;


    /**
     * Reads allFacets first, then renderingContent, matching the order in which writeToParcel
     * writes them. Each string must parse to a JSON object, or getAsJsonObject throws.
     */
    protected Facets(Parcel in) {
        allFacets = JsonParser.parseString(in.readString()).getAsJsonObject();
        renderingContent = JsonParser.parseString(in.readString()).getAsJsonObject();

    }
    public JsonObject getAllFacets() {
        return allFacets;
    }

    public JsonObject getRenderingContent() {
        return renderingContent;
    }

    public void setAllFacets(JsonObject allFacets) {
        this.allFacets = allFacets;
    }

    public void setRenderingContent(JsonObject renderingContent) {
        this.renderingContent = renderingContent;
    }

    @Override
    public String toString() {
        return "Variant{" +
                "allFacets=" + allFacets +
                ", renderingContent=" + renderingContent
                ;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field throws here when toString is called, so both objects must be set before
        // parceling.
        dest.writeString(allFacets.toString());
        dest.writeString(renderingContent.toString());
    }

    /**
     * Android uses this static CREATOR to rebuild Facets objects and arrays from a Parcel, through
     * the protected constructor.
     */
    public static final Creator<Facets> CREATOR = new Creator<Facets>() {
        @Override
        public Facets createFromParcel(Parcel in) {
            return new Facets(in);
        }

        @Override
        public Facets[] newArray(int size) {
            return new Facets[size];
        }
    };


}
