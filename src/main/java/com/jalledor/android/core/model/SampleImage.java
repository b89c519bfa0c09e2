package com.jalledor.android.core.model;

import java.io.Serializable;

import k9.c_2;

/**
 * The no-argument constructor leaves urlFeaturedRetina null.
 */
public class SampleImage implements Serializable {
    @c_2("url_featured_retina")
    String urlFeaturedRetina;

    public SampleImage() {
    }

    public String getUrlFeaturedRetina() {
        return urlFeaturedRetina;
    }

    public SampleImage(String urlFeaturedRetina) {
        this.urlFeaturedRetina = urlFeaturedRetina;
    }
}
