package app.callbacks

import app.functions.ValueConsumer
import app.status.PendingCallbacks
import app.status.StatusResult
import app.util.ResultSink

class ListenerDispatcher : ValueConsumer {

    /** Selects which dispatch behaviour this instance implements. */
    val mode: Int
    var key: Any? = null

    constructor() {
        mode = 0
    }

    constructor(key: Any?, mode: Int) {
        this.mode = mode
        this.key = key
    }

    override fun accept(e: Any?) {
        when (mode) {
            // Forwards the value to the listener held in key.
            0 -> {
                // Checked explicitly so a missing listener fails with a clear message rather than
                // a cast error.
                if (key == null) {
                    throw NullPointerException("Listener is not set.")
                }
                (key as ValueConsumer).accept(e)
            }

            // Delivers the status, or a default status when none was given.
            1 -> {
                val status = e as StatusResult?
                val result = status ?: StatusResult(-3)
                (key as ResultSink).deliver(result)
            }

            // Removes the listeners registered under key and notifies each of them.
            else -> {
                val status = e as StatusResult?
                val listeners = synchronized(PendingCallbacks.LOCK) {
                    val callbacks = PendingCallbacks.CALLBACKS
                    val pending = callbacks.get(key as String) as ArrayList<*>? ?: return
                    callbacks.remove(key as String)
                    pending
                }

                // Listeners are notified outside the lock.
                for (i in 0 until listeners.size) {
                    (listeners[i] as ValueConsumer).accept(status)
                }
            }
        }
    }
}
