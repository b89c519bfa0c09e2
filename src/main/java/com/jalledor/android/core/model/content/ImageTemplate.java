/*
 * Impression template variant carrying an image URL and a tap path, both read from snake_case JSON
 * keys and exposed only through getters.
 */
package com.jalledor.android.core.model.content;

import com.google.gson.annotations.SerializedName;

public class ImageTemplate extends ImpressionTemplate {

    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("tap_path")
    private String tapPath;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTapPath() {
        return tapPath;
    }

}
