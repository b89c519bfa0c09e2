/*
 * Action telling ProductScanUseCase to fetch, store and return price information.
 */
package app.usecase

import com.jalledor.android.data.entity.PriceScannerRequest

data class FetchPriceInfo(val priceScannerRequest: PriceScannerRequest)
