/*
 * Holds featured and small image URLs mapped from url_featured_retina and url_small_retina, and
 * implements Serializable for Java serialization. The one-argument constructor sets only the
 * featured URL and leaves the small one null.
 */
package com.jalledor.android.core.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SampleImage implements Serializable {
    @SerializedName("url_featured_retina")
    String urlFeaturedRetina;
    @SerializedName("url_small_retina")
    String urlSmallRetina;

    public SampleImage() {
    }

    public String getUrlFeaturedRetina() {
        return urlFeaturedRetina;
    }

    public String getUrlSmallRetina() {
        return urlSmallRetina;
    }

    public SampleImage(String urlFeaturedRetina) {
        this.urlFeaturedRetina = urlFeaturedRetina;
    }
}
