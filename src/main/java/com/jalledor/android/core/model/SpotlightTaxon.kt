/*
 * Serializable data class; Gson maps the JSON key spotlight_image_url onto spotlightImageUrl.
 */
package com.jalledor.android.core.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SpotlightTaxon(
        val name: String,
        val url: String,
        @SerializedName("spotlight_image_url") val spotlightImageUrl: String
) : Serializable
