/*
 * Builds the segment that follows prev with the same channel and zero pointers, through one shared
 * instance.
 */
package channel

internal class CreateSegmentFunction : Function2<Long, ChannelSegment<Any>, ChannelSegment<Any>> {
    override fun invoke(id: Long, prev: ChannelSegment<Any>): ChannelSegment<Any> =
        ChannelSegment(id, prev, prev.channel!!, 0)
    companion object {
        @JvmField
        val instance = CreateSegmentFunction()
    }
}
