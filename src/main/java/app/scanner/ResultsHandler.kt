/*
 * Callback that writes product lists to mutableProducts. With selector 0 it keeps only the
 * ProductEntity items of a list result, and a non-list result gives an empty list; any other
 * selector sets an empty list.
 */
package app.scanner

import app.product.model.ProductEntity

class ResultsHandler(
    private val viewModel: PriceScannerViewModel,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) = when (selector) {
        0 -> {
            val filtered = (result as? List<*>)?.filterIsInstance<ProductEntity>()
            viewModel.mutableProducts.setValue(filtered ?: emptyList<ProductEntity>())
            Unit
        }
        1 -> {
            viewModel.mutableProducts.setValue(emptyList<ProductEntity>())
            Unit
        }
        else -> {
            viewModel.mutableProducts.setValue(emptyList<ProductEntity>())
            Unit
        }
    }
}
