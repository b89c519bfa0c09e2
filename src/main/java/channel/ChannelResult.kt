package channel

// The result of a channel operation: either an element or a [ChannelState] failure such as [Closed].
@JvmInline
internal value class ChannelResult<out T>(
    @PublishedApi
    internal val holder: Any?
) {
    /**
     * Any holder that is not Closed, null included, prints as Value(...).
     */
    override fun toString(): String = if (holder is Closed) holder.toString() else "Value($holder)"

    companion object {
        @JvmField
        val failure = ChannelState()
    }
}
