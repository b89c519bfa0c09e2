package bundleproduct

import com.jalledor.android.core.model.product.TileProductVariant

/** A bundle item's row was tapped (to take it in or out), or its info button. */
interface BundleAdapterListener {
    fun onItemSelected(productId: Int)
    fun onInfoClicked(productVariant: TileProductVariant)
}
