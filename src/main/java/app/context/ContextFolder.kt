/*
 * Supplies the per-element steps that CombinedContext folds with: kind 0 joins elements into a
 * comma-separated string, and any other kind merges one element into an accumulated context.
 */
package app.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal class ContextFolder(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> { val acc = first as String; val element = second as CoroutineContext.Element; if (acc.isEmpty()) element.toString() else "$acc, $element" }
        else -> {
            val acc = first as CoroutineContext; val element = second as CoroutineContext.Element
            // Removing the same key first makes the incoming element replace an existing one
            // rather than duplicate it.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyContext) element
            else {
                // Keep the interceptor as the outermost element.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(element, removed)
                else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }
    }
}
