package com.jalledor.android.core.model.content;

import k9.c_2;

public class PromoTemplate extends ImpressionTemplate {

    /**
     * buttonPath has no getter in this class, unlike imageUrl and promoCode.
     */
    @c_2("button_path")
    private String buttonPath;
    @c_2("image_url")
    private String imageUrl;
    @c_2("promo_code")
    private String promoCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPromoCode() {
        return promoCode;
    }

}
