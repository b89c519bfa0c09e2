package barcode

/** A checked barcode: whether it passed, the code to look up, and its format (-1 when it failed). */
data class ValidationResult(
    val valid: Boolean = false,
    val code: String? = null,
    val format: Int = -1,
)
