/*
 * Data class whose fields are all nullable; position alone is mutable and defaults to null, so it
 * can be set after construction.
 */
package com.jalledor.android.core.model.product

data class ProductSuggestion (
    val id: String?,
    val name: String?,
    val price: Double?,
    val displayPrice: String?,
    val imageUrl: String?,
    val compareAtPrice: String?,
    val tileType: String?,
    val queryId: String?,
    val queryIndex: String?,
    var position: Int? = null
)
