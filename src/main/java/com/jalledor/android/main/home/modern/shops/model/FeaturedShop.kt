package com.jalledor.android.main.home.modern.shops.model

import com.google.gson.annotations.SerializedName
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy

/**
 * A shop shown in a featured row. The link type says what a tap opens: "shop", "theme", "brand" or
 * "spotlight" (by link), "taxon", "taxonomy" or "categories".
 */
data class FeaturedShop(
    val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("link_type") val linkType: String? = null,
    val link: String = "",
    val taxon: Taxon? = null,
    val taxonomy: Taxonomy? = null
)
