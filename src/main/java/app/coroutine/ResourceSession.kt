/*
 * Holds an optional channel and a context for one session: once close() sets the closed flag,
 * getChannel() throws, and both methods share the instance lock, so they never run at the same
 * time.
 */
package app.coroutine

import app.io.Closeables
import app.util.SystemHelpers

class ResourceSession(
    @JvmField val channel: J5.j_2?,
    val ctx: SystemHelpers
) : SourceHolder() {

    var closed = false

    override fun getContext() = ctx

    @Synchronized
    override fun getChannel(): J5.j_2 {
        if (closed) {
            throw IllegalStateException("closed")
        }
        // A session built with a null channel throws here even while open, while close() on it
        // only sets the flag.
        return channel ?: throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        closed = true
        channel?.let(Closeables::close)
    }
}
