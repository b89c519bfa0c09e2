/*
 * Holds one product record as strings: price, names, store number, several codes and image links.
 */
package com.jalledor.android.data.model

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class PriceScannerResponse(
    val styleName: String = "",
    val price: String = "",
    val itemName: String = "",
    val storeNumber: String = "",
    val upc: String = "",
    val sku: String = "",
    val rmsSku: String = "",
    val imageUrl: String = "",
    val productDetail: String = "",
    val slug: String = "",
    val secondaryImages: List<String> = listOf()
)
