/*
 * Turns an integer amount of minor units into a US-formatted currency string, and cartPrice treats
 * a null amount or digit count as zero.
 */
package com.jalledor.android.data.model

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class Sum(
    var fractionDigits: Int? = null,
    var centAmount: Long? = null,
    var currencyCode: String? = null
) {
    val cartPrice: String get() {
        val lineItemTotalPrice = (centAmount ?: 0L).toString()
        val fractionDigits = fractionDigits ?: 0
        val currencyCode = currencyCode ?: ""

        // Divides by 10 to the power of fractionDigits, so 1999 with 2 digits becomes 19.99, shown as $19.99
        // in USD.
        val actualAmount = lineItemTotalPrice.toLong() / Math.pow(10.0, fractionDigits.toDouble())
        val currencyFormattor = NumberFormat.getCurrencyInstance(Locale.US)
        // The code must be a valid ISO 4217 currency code, or getInstance throws
        // IllegalArgumentException.
        currencyFormattor.currency = Currency.getInstance(currencyCode)
        // Setting both bounds pins the decimals, so 1999 with zero digits prints $1,999.
        currencyFormattor.maximumFractionDigits = fractionDigits
        currencyFormattor.minimumFractionDigits = fractionDigits

        return currencyFormattor.format(actualAmount)
    }
}
