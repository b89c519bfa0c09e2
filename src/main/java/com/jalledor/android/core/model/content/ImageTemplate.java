package com.jalledor.android.core.model.content;

import k9.c_2;

/**
 * Both fields have getters only; no setter or constructor in this class assigns them.
 */
public class ImageTemplate extends ImpressionTemplate {

    @c_2("image_url")
    private String imageUrl;
    @c_2("tap_path")
    private String tapPath;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTapPath() {
        return tapPath;
    }

}
