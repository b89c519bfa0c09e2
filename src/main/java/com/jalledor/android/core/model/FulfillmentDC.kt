/*
 * Describes one fulfillment DC by name, coordinates and code.
 */
package com.jalledor.android.core.model

data class FulfillmentDC(
        val name: String?,
        val latitude: String?,
        val longitude: String?,
        val code: String?) {
    /**
     * True only for code "scaz" in any letter case, so "SCAZ" gives true. A null code gives false,
     * because null == true is false.
     */
    val defaultDC: Boolean
        get() = code?.lowercase()
                ?.equals("scaz", ignoreCase = true) == true
}
