package app.checkout

@Suppress("unused")
data class ErrorState(
    @JvmField val error: String,
) : CheckoutState() {
    /**
     * Only the message is printed, for example Error(error=timeout).
     */
    override fun toString(): String = "Error(error=$error)"
}
