package app.suspend

import app.util.SystemHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [block] through withContext, hands its result to [onSuccess] or any error to [onFailure],
 * and then runs [finalizer].
 */
internal class GuardedRunner(
    val onSuccess: (Any?) -> Any?,
    val onFailure: (Throwable) -> Any?,
    val finalizer: () -> Any?,
    val block: SystemHelpers,
    val value: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each callback runs at most once per run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        var error: Throwable? = null
        var outcome: Any? = null
        try {
            outcome = withContext(Dispatchers.IO, SuspendBlockCall(block, value))
        } catch (e: Throwable) { error = e }

        // A failure inside onSuccess is reported to onFailure as well.
        if (error == null) {
            // Even a null outcome goes to onSuccess; only a thrown error skips it.
            try { onSuccess.invoke(outcome) }
            catch (e: Throwable) { error = e }
        }

        error?.let {
            // If onFailure throws, finalizer still runs and the exception then propagates out of
            // invoke.
            try { onFailure.invoke(it) }
            finally { finalizer.invoke() }
            // The block's outcome reaches only onSuccess.
            return
        }

        finalizer.invoke()
    }
}
