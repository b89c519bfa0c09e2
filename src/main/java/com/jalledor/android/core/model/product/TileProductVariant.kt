/*
 * Data for one variant of a tile product: quantity limits, optional price fields and a quantity
 * the user has selected.
 */
package com.jalledor.android.core.model.product

import com.jalledor.android.core.model.Variant

/**
 * As a data class, equals and hashCode include the mutable selectedQuantity, so changing it
 * changes hash-based lookups.
 */
data class TileProductVariant(
        val id: Int,
        val defaultQuantity: Int,
        val minQuantity: Int?,
        val maxQuantity: Int?,
        val variant: Variant,
        val displayPrice: String?,
        val price: Double?,
        val productDescription: String?,
        val maxProductPerOrder: Int?,
        var selectedQuantity: Int = 0
)
