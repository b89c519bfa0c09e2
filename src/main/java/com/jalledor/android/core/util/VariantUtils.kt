package com.jalledor.android.core.util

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
}
