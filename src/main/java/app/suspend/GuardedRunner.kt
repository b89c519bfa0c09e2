package app.suspend

import app.result.ResultUtils
import app.util.SystemHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import l5.H_2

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
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        GuardedRunner(onSuccess, onFailure, finalizer, block, this.value, completion as Continuation<Any?>)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<*>) as GuardedRunner).invokeSuspend(Unit)

    /**
     * Both entries fall through to the same callback section, so each callback runs at most once
     * per run.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var error: Throwable? = null
        var outcome: Any? = null
        when (label) {
            0 -> {
                ResultUtils.throwIfFailure(result)
                try {
                    // Set before withContext so that a later resume enters branch 1 and reads the
                    // outcome from result.
                    label = 1
                    outcome = withContext(H_2.b, SuspendBlockCall(block, value, null), this)
                    // While suspended, no callback runs yet; they run when this is resumed.
                    if (outcome == suspended) return suspended
                } catch (e: Throwable) { error = e }
            }
            1 -> {
                try {
                    ResultUtils.throwIfFailure(result)
                    outcome = result
                } catch (e: Throwable) { error = e }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // A failure inside onSuccess is reported to onFailure as well.
        if (error == null) {
            // Even a null outcome goes to onSuccess; only a thrown error skips it.
            try { onSuccess.invoke(outcome) }
            catch (e: Throwable) { error = e }
        }

        error?.let {
            // If onFailure throws, finalizer still runs and the exception then propagates out of
            // invokeSuspend.
            try { onFailure.invoke(it) }
            finally { finalizer.invoke() }
            // Always Unit; the block's outcome reaches only onSuccess.
            return Unit
        }

        finalizer.invoke()
        return Unit
    }
}
