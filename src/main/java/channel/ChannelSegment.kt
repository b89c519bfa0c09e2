/*
 * Holds one fixed-size block of a buffered channel's cells in an atomic array, with each cell's
 * element and state stored next to each other, and handles cancellation of a waiter parked in a
 * cell. Cancellation works out the cell and side from the index and then loops on the cell state.
 * A stored waiter is swapped for an interrupted marker by compare-and-set, after which the element
 * is cleared and the slot is reported as cleaned. For a sender, the dropped element also goes to
 * onUndeliveredElement.
 */
package channel

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Waiter
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * A segment of the channel's cell list. Each cell keeps its element at `index * 2`
 * and its state at `index * 2 + 1` in [cells].
 */
internal class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, val channel: BufferedChannel<E>?, pointers: Int) : Segment<ChannelSegment<E>>(id, prev, pointers) {
    /**
     * The array has two entries per cell, so it is twice SEGMENT_SIZE long.
     */
    private val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2)

    override val maxSlots: Int get() = SEGMENT_SIZE

    @Suppress("UNCHECKED_CAST")
    override fun onCancellation(index: Int, context: CoroutineContext) {
        // Sender-side indices are shifted by SEGMENT_SIZE.
        val isSender = index >= SEGMENT_SIZE
        // With a segment size of 32, index 35 means a sender in cell 3, and index 3 means a
        // receiver in cell 3.
        val i = if (isSender) index - SEGMENT_SIZE else index
        // The element is read before the state loop, so a sender's element can still be delivered
        // after the cell is cleared.
        val element = cells.get(i * 2)
        while (true) {
            val state = this.getState(i)
            when {
                // The waiter is still stored in this cell => interrupt it.
                state is Waiter || state is WrappedWaiter -> {
                    // If the compare-and-set loses a race, the loop reads the state again and
                    // chooses another branch.
                    if (casState(i, state, if (isSender) INTERRUPTED_SEND else INTERRUPTED_RCV)) {
                        this.setElement(i, null)
                        // A cancelled receiver is passed as receiver = true, which makes
                        // onSlotCleaned wait for buffer expansion first.
                        this.onSlotCleaned(i, !isSender)
                        if (isSender) {
                            val onUndeliveredElement = channel!!.onUndeliveredElement
                            if (onUndeliveredElement != null) {
                                onUndeliveredElement.callUndeliveredElementCatchingException(element as E, null)
                                    ?.let { handleCoroutineException(context, it) }
                            }
                        }
                        return
                    }
                }
                // The waiter has already been interrupted.
                state === INTERRUPTED_SEND || state === INTERRUPTED_RCV -> {
                    // For an already interrupted cell, only the element is cleared and, for a
                    // sender, delivered; onSlotCleaned is not called again.
                    this.setElement(i, null)
                    if (isSender) {
                        val onUndeliveredElement = channel!!.onUndeliveredElement
                        if (onUndeliveredElement != null) {
                            onUndeliveredElement.callUndeliveredElementCatchingException(element as E, null)
                                ?.let { handleCoroutineException(context, it) }
                        }
                    }
                    return
                }
                // The cell is being resumed; wait until its state is updated.
                state === RESUMED || state === RESUMING -> continue
                // Cells that are already buffered, received or closed need no cleanup on
                // cancellation.
                state === BUFFERED || state === DONE_RCV -> return
                state === CHANNEL_CLOSED -> return
                else -> error("unexpected state: $state")
            }
        }
    }

    // ##########################
    // # Manipulation with Data #
    // ##########################

    fun casState(index: Int, from: Any?, to: Any?) =
        cells.compareAndSet(index * 2 + 1, from, to)

    fun getState(index: Int) =
        cells.get(index * 2 + 1)

    fun onSlotCleaned(index: Int, receiver: Boolean) {
        if (receiver) {
            // A receiver slot waits on its global cell index, id * SEGMENT_SIZE + index, before
            // the slot is counted as cleaned.
            channel!!.waitExpandBufferCompletion(id * SEGMENT_SIZE + index)
        }
        onSlotCleaned()
    }

    fun setElement(index: Int, value: Any?) {
        // lazySet makes an ordered write that may become visible later than a plain set.
        cells.lazySet(index * 2, value)
    }

    fun setState(index: Int, state: h1.a_2) {
        cells.set(index * 2 + 1, state)
    }
}
