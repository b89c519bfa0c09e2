package bundleproduct

import com.jalledor.android.core.model.product.TileProductVariant

/** A bundle item's quantity was changed. */
interface VariantSelectListener {
    fun onQuantityChanged(productVariant: TileProductVariant, quantity: Int)
}
