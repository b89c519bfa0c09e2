/*
 * Emits the barcode into the view model's scanEvents flow, suspending until each current collector
 * has received it.
 */
package app.scanner

import kotlinx.coroutines.CoroutineScope

class PriceEmitCoroutine(
    private val viewModel: PriceScannerViewModel,
    private val barcode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = this.viewModel.scanEvents
        flow.emit(this.barcode)
    }
}
