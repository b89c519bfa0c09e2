package utils

import java.math.BigDecimal

/** Checks on amounts the API gives as text ("$1.50", "0.0"). */
object AmountChecks {

    /** True for a missing or empty amount, for text that is no amount, and for zero. */
    @JvmStatic
    fun isZero(amount: String?): Boolean {
        val value = amount?.trim()?.removePrefix("-")?.removePrefix("$")?.replace(",", "")
        if (value.isNullOrEmpty()) return true
        return try {
            BigDecimal(value).signum() == 0
        } catch (e: NumberFormatException) {
            true
        }
    }
}
