/*
 * Holds one product entry with all fields nullable; product_price stays a String.
 */
package com.jalledor.android.core.model

class PhilanthropyProducts(
        val variant_id: Int?,

        val variant_sku: String?,

        val product_id: Int?,

        val product_price: String?,

        val product_state: String?,

        val qty: Int?
)
