/*
 * A context with no elements: lookup gives null, fold gives its initial value, plus gives its
 * argument, and minusKey returns this object, which identity checks elsewhere compare against.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

object EmptyContext : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun hashCode() = 0
    override fun toString() = "EmptyCoroutineContext"
}
