/*
 * Gson reads each category string into its constant through @SerializedName.
 */
package com.jalledor.android.core.model.blueshift

import com.google.gson.annotations.SerializedName

enum class NotificationPushType {
    @SerializedName("promotion") PROMOTION,
    @SerializedName("animated_carousel") ANIMATED_CAROUSEL,
    /**
     * The plain "carousel" value maps to the non-animated variant.
     */
    @SerializedName("carousel") NON_ANIMATED_CAROUSEL,
    @SerializedName("silent_push") SILENT_PUSH
}
