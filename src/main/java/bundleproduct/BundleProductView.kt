package bundleproduct

import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.TileProductVariant

/** The bundle screen, as its presenter drives it. */
interface BundleProductView {
    fun onVariantSelectionChanged(variantName: String, stockStatus: String?, quantityAvailable: String?, inStock: Boolean,
                                  lowerThreshold: Int?, upperThreshold: Int?, initialQuantity: Int?, isErrorEnabled: Boolean)
    fun openImagePreview(selectedIndex: Int, imagesList: List<String>, productName: String)
    fun showProduct(product: Product)
    fun shareProduct(product: Product?)
    /** Reads the bundle's id and context from the intent and injects the presenter for them. */
    fun loadProductFromIntent()
    fun onRetry()
    fun onVariantsUpdated(variants: List<TileProductVariant>)
    fun onTotalCostChanged(count: Int, totalCost: String)
    fun finishWithCartResult()
    fun onOrderUpdated(added: Boolean, order: Order)
    fun showRetry()
    fun showError()
}
