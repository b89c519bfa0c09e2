package com.jalledor.android.core.model;

import java.io.Serializable;

/**
 * One image of a variant. Serializable so a Variant can parcel its image list.
 */
public class Image implements Serializable {
    private String url;

    public Image(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
