/*
 * One gift card delivery method; methodIconUrl maps the method_icon_url field.
 */
package com.jalledor.android.core.model

import com.google.gson.annotations.SerializedName

data class GiftCardsDelivery(
        val id: Int?,
        val name: String?,
        val description: String?,
        @SerializedName("method_icon_url") val methodIconUrl: String?
)
