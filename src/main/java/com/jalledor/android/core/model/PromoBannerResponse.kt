/*
 * Wraps a banner list with its autoplay speed and a prize string.
 */
package com.jalledor.android.core.model

data class PromoBannerResponse(
        val mystery_promo_prize: String,
        val autoplay_speed: Int,
        val promo_banner: List<PromoBanner>
)
