/*
 * Failure result carrying the error text.
 */
package app.checkout

@Suppress("unused")
data class ErrorState(
    @JvmField val error: String,
) : ResultState() {
    override fun toString(): String = "Error(error=$error)"
}
