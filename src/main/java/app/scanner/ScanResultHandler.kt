/*
 * Callback for a price lookup: selector 0 treats the result as the found product and any other
 * selector treats it as the failure. A product with an empty upc is reported as Product not found,
 * and each outcome sets priceInfo and logs one analytics event. A success result that is not a
 * ProductEntity changes nothing.
 */
package app.scanner

import app.product.model.ProductEntity

class ScanResultHandler(
    private val viewModel: PriceScannerViewModel,
    private val barcode: String,
    private val barcodeFormat: String,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) = when (selector) {
        0 -> {
            if (result is ProductEntity) {
                val upc = result.upc
                if (upc.length == 0) {
                    viewModel.mutablePriceInfo.setValue(ErrorResult("Product not found"))
                    viewModel.trackScanEvent(false, barcode, barcodeFormat, null)
                } else {
                    viewModel.mutablePriceInfo.setValue(SuccessResult(result))
                    viewModel.trackScanEvent(true, barcode, barcodeFormat, result)
                }
            }
            Unit
        }
        else -> {
            // Requires a Throwable; a null or any other value makes the cast throw.
            val error = result as Throwable
            val message = error.message
            viewModel.mutablePriceInfo.setValue(ErrorResult(message ?: ""))
            viewModel.trackScanEvent(false, barcode, barcodeFormat, null)
            Unit
        }
    }
}
