/*
 * Impression template variant carrying a button path, an image URL and a promo code, each bound to
 * a snake_case JSON key.
 */
package com.jalledor.android.core.model.content;

import com.google.gson.annotations.SerializedName;

public class PromoTemplate extends ImpressionTemplate {

    @SerializedName("button_path")
    private String buttonPath;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("promo_code")
    private String promoCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPromoCode() {
        return promoCode;
    }

}
