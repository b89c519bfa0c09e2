/*
 * Passes value to block.invokeSuspending and returns its result; GuardedRunner runs this through
 * withContext on Dispatchers.IO.
 */
package app.suspend

import app.util.SystemHelpers
import kotlinx.coroutines.CoroutineScope

internal class SuspendBlockCall(
    val block: SystemHelpers,
    val value: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = block.invokeSuspending(value)
}
