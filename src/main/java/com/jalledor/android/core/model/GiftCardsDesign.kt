/*
 * One gift card design; its thumbnail URL is non-null, its large image optional.
 */
package com.jalledor.android.core.model

import com.google.gson.annotations.SerializedName

data class GiftCardsDesign(
        val id: Int?,
        @SerializedName("thumbnail_image_url") val thumbnailImageUrl: String,
        @SerializedName("large_image_url") val largeImageUrl: String?
)
