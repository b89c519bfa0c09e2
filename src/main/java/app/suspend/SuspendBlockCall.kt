package app.suspend

import app.result.ResultUtils
import app.util.SystemHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that runs block.invokeSuspending once with value and returns its result;
 * GuardedRunner passes it to withContext as the body.
 */
internal class SuspendBlockCall(
    val block: SystemHelpers,
    val value: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendBlockCall(block, this.value, completion as Continuation<Any?>)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<*>) as SuspendBlockCall).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Label 0 is the first entry. Label 1 is the resume after block suspended, when result
        // holds block's outcome or failure.
        when (label) {
            0 -> {
                ResultUtils.throwIfFailure(result)
                // Set before the call so that a resume after suspension enters branch 1 instead of
                // running block again.
                label = 1
                return block.invokeSuspending(this, value).let { if (it == suspended) return suspended else it }
            }
            1 -> {
                ResultUtils.throwIfFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
