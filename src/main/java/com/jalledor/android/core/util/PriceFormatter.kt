package com.jalledor.android.core.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Formats a decimal amount given as text ("12.5", " 3", "$4.00") as dollars: "$12.50". */
object PriceFormatter {

    /** Empty for null; text that is no amount comes back as it is. */
    @JvmStatic
    fun format(amount: String?): String {
        if (amount == null) return ""
        val value = amount.trim().removePrefix("$").replace(",", "").toBigDecimalOrNull() ?: return amount
        val cents = value.setScale(2, RoundingMode.HALF_UP)
        return if (cents.signum() < 0) "-$" + cents.negate().toPlainString() else "$" + cents.toPlainString()
    }

    private fun String.toBigDecimalOrNull(): BigDecimal? = try { BigDecimal(this) } catch (e: NumberFormatException) { null }
}
