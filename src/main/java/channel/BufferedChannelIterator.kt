/*
 * Iterates a buffered channel by splitting each receive into hasNext, which claims the next cell
 * and keeps its element in state, and next, which returns that element and resets state. hasNext
 * first tries cells without suspending, taking indices from the shared receive counter and finding
 * each cell's segment. When a cell reports SUSPEND, suspendHasNext retries that cell with this
 * iterator stored as the waiter. The suspended continuation is kept so that cancellation can be
 * routed to the cell. Callers must call hasNext before each next.
 */
package channel

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import kotlinx.coroutines.suspendCancellableCoroutineReusable

internal class BufferedChannelIterator<E>(
    private val channel: BufferedChannel<E>
) : Waiter {
    // The suspended `hasNext()` call, if any.
    private var continuation: CancellableContinuationImpl<Boolean>? = null

    // The element received by `hasNext()`, [UNINITIALIZED] before that,
    // or [CHANNEL_CLOSED] once the channel is closed for receiving.
    private var state: Any? = UNINITIALIZED

    /**
     * Cancellation is forwarded only while a hasNext call is suspended; otherwise continuation is
     * null and nothing happens.
     */
    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        continuation?.invokeOnCancellation(segment, index)
    }

    suspend fun hasNext(): Boolean {
        var segment = channel.receiveSegment.value
        while (!channel.isClosedForReceive) {
            // Try to obtain the next element from the channel without suspending.
            val globalIndex = channel.receiveIndex.getAndIncrement()
            // The global index splits into a segment id and a slot; with a segment size of 32,
            // index 70 maps to slot 6 of segment 2.
            val segmentId = globalIndex / SEGMENT_SIZE
            val index = (globalIndex % SEGMENT_SIZE).toInt()
            if (segment.id != segmentId) {
                // When no segment is found, the claimed index is dropped, and the loop checks for
                // closure again before claiming a new one.
                segment = channel.findSegmentReceive(segmentId, segment) ?:
                        continue
            }
            val updCellResult = channel.updateCellReceive(segment, index, globalIndex, null)
            when {
                updCellResult === SUSPEND_NO_WAITER ->
                    error("unreachable")

                // The cell gave nothing, so the loop moves on to the next index; cleanPrev is
                // called only when a sender has already reached this index.
                updCellResult === SUSPEND_NO_WAITER_OR_PREVIOUS -> {
                    if (globalIndex < channel.sendersCounter) segment.cleanPrev()
                }

                // The same cell is tried again, this time with the iterator registered as waiter.
                updCellResult === SUSPEND -> return suspendHasNext(segment, index, globalIndex)

                else -> {
                    segment.cleanPrev()
                    // The element is kept until next() reads it.
                    this.state = updCellResult
                    return true // hasNext() will return `true`
                }
            }
        }
        // The channel is closed for receiving: throw the close cause if there is one.
        state = CHANNEL_CLOSED
        // A channel closed without a cause ends iteration with false, while a channel closed with
        // a cause makes hasNext throw that cause.
        channel.closeCause?.let { throw it }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun suspendHasNext(
        segment: ChannelSegment<E>,
        index: Int,
        globalIndex: Long
    ): Boolean = suspendCancellableCoroutineReusable { cont ->
        this.continuation = cont
        // SUSPEND_NO_WAITER here means the iterator is now stored in the cell, so the coroutine
        // stays suspended and its cancellation is tied to that cell.
        val updCellResult = channel.updateCellReceive(segment, index, globalIndex, this)
        if (updCellResult === SUSPEND_NO_WAITER) {
            // This iterator is stored in the cell as the waiter.
            invokeOnCancellation(segment, index)
            return@suspendCancellableCoroutineReusable
        }
        val context = cont.context
        val onUndeliveredElement = channel.onUndeliveredElement
        if (updCellResult === SUSPEND_NO_WAITER_OR_PREVIOUS) {
            if (globalIndex < channel.sendersCounter) segment.cleanPrev()
            // Retry with the following cells, storing this iterator as the waiter.
            var nextSegment = channel.receiveSegment.value
            // The loop keeps claiming new cells with this iterator as the waiter until one
            // suspends, yields an element, or the channel closes.
            var result: Any? = null
            while (true) {
                if (channel.isClosedForReceive) {
                    // On closure the stored continuation is taken and cleared, then resumed with
                    // false or the close cause, just as hasNext ends.
                    val closedContinuation = continuation!!
                    continuation = null
                    state = CHANNEL_CLOSED
                    val cause = channel.closeCause
                    if (cause == null) {
                        closedContinuation.resume(false)
                    } else {
                        closedContinuation.resumeWithException(cause)
                    }
                    return@suspendCancellableCoroutineReusable
                }
                val nextGlobalIndex = channel.receiveIndex.getAndIncrement()
                val nextSegmentId = nextGlobalIndex / SEGMENT_SIZE
                val nextIndex = (nextGlobalIndex % SEGMENT_SIZE).toInt()
                if (nextSegment.id != nextSegmentId) {
                    nextSegment = channel.findSegmentReceive(nextSegmentId, nextSegment) ?:
                            continue
                }
                result = channel.updateCellReceive(nextSegment, nextIndex, nextGlobalIndex, this)
                if (result === SUSPEND_NO_WAITER) {
                    invokeOnCancellation(nextSegment, nextIndex)
                    return@suspendCancellableCoroutineReusable
                }
                if (result !== SUSPEND_NO_WAITER_OR_PREVIOUS) {
                    break
                }
                if (nextGlobalIndex < channel.sendersCounter) nextSegment.cleanPrev()
            }
            // The waiter is always passed in this loop, so SUSPEND cannot come back here.
            if (result === SUSPEND) {
                error("unexpected")
            }
            val element = result
            nextSegment.cleanPrev()
            state = element
            continuation = null
            // If the resumed coroutine is cancelled before it takes the element, the handler
            // passes the element to onUndeliveredElement and reports any failure through the
            // coroutine context.
            cont.resume(true, onUndeliveredElement?.let { handler ->
                { _: Throwable ->
                    handler.callUndeliveredElementCatchingException(element as E, null)
                        ?.let { handleCoroutineException(context, it) }
                }
            })
        } else {
            val element = updCellResult
            segment.cleanPrev()
            state = element
            continuation = null
            cont.resume(true, onUndeliveredElement?.let { handler ->
                { _: Throwable ->
                    handler.callUndeliveredElementCatchingException(element as E, null)
                        ?.let { handleCoroutineException(context, it) }
                }
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun next(): E {
        // Read the already received result, [UNINITIALIZED] if [hasNext] has not been invoked yet,
        // or [CHANNEL_CLOSED] if the channel has been closed for receiving.
        val result = state
        // Calling next twice without hasNext fails here, because state was reset to UNINITIALIZED
        // after the first call.
        check(result !== UNINITIALIZED) { "`hasNext()` has not been invoked" }
        state = UNINITIALIZED
        // After closure, next throws the receive-side close exception rather than returning a
        // value.
        if (result === CHANNEL_CLOSED) throw channel.closeCauseReceive()

        // Return the element.
        return result as E
    }
}
