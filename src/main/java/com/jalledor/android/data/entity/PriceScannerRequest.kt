/*
 * Pairs a scanned barcode value with a store number, both defaulting to null.
 */
package com.jalledor.android.data.entity

data class PriceScannerRequest(
    var barCodeValue: String? = null,
    var storeNumber: String? = null)
