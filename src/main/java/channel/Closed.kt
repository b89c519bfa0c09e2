package channel

/**
 * Represents a closed instance.
 *
 * @param cause the close cause or `null` if the instance was closed without an exception.
 */
internal class Closed(@JvmField val cause: Throwable?) : ChannelState() {

    /**
     * Equal only when the causes are equal, so two instances closed without a cause are equal.
     */
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause?.hashCode() ?: 0
    override fun toString(): String = "Closed($cause)"
}
