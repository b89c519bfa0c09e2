package com.jalledor.android.core.util

import com.jalledor.android.core.adapter.VariantType
import com.jalledor.android.core.model.Variant

/** The variant lists of the product tiles and pickers. */
object VariantUtils {

    /** The variants in stock, in their order; none for a product without variants. */
    @JvmStatic
    fun inStockVariants(variants: List<Variant>?): List<Variant> = variants.orEmpty().filter { it.in_stock }

    /** Marks this variant as the selected one of the list, and no other. */
    @JvmStatic
    fun selectVariant(variants: List<Variant>, variant: Variant) {
        for (each in variants) each.isSelected = each === variant
    }

    /** Whether a tile has room for this many swatches of this type: 4 colour dots, 3 labels. */
    @JvmStatic
    fun supportsVisibleCount(type: VariantType, count: Int): Boolean = count <= if (type == VariantType.COLOR) 4 else 3
}
