package app.dispatch

/**
 * A task posted with a delay on the main thread; the kind says what it does with its target. The
 * Application's task (posted 3 s after start) has no work of its own.
 */
class ActivityDelayTask(private val target: Any, private val kind: Int = 0) : Runnable {
    override fun run() {
        when (kind) {
            else -> Unit
        }
    }
}
