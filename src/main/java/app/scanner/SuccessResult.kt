/*
 * Scan result wrapping any response value, possibly null; equality and hash follow that value,
 * with hash 0 for null.
 */
package app.scanner

data class SuccessResult(
    val data: Any?
) : ScanResult() {
    override fun toString(): String = "Success(response=$data)"

    override fun hashCode(): Int = data?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SuccessResult -> false
        data != other.data -> false
        else -> true
    }
}
