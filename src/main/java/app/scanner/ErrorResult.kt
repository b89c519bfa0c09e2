/*
 * Scan failure holding a message; equality and hash depend only on that message, and it prints as
 * Error(error=message).
 */
package app.scanner

data class ErrorResult(
    val message: String
) : ScanResult() {
    override fun toString(): String = "Error(error=$message)"

    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ErrorResult -> false
        message != other.message -> false
        else -> true
    }
}
