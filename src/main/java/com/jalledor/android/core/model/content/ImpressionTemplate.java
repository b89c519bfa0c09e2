package com.jalledor.android.core.model.content;

import com.google.gson.annotations.SerializedName;

/**
 * One home impression. template names the subclass the JSON object is read as: IMAGE for
 * ImageTemplate, PROMO for PromoTemplate.
 */
public class ImpressionTemplate {

    public enum Template {
        @SerializedName("image")
        IMAGE,
        @SerializedName("promo")
        PROMO
    }

    private Template template;

    public Template getTemplate() {
        return template;
    }
}
