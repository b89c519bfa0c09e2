/*
 * Stores a coroutine context as a chain of nodes, each holding one element plus everything to its
 * left. Lookup, removal, folding, equality and hashing all walk that chain, while plus and
 * toString fold with ContextFolder.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {
    /**
     * Each node checks its own element before moving left, and the last non-chain left answers the
     * lookup itself.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var current: CombinedContext = this
        while (true) {
            val k = current.element[key]
            if (k != null) return k
            val l = current.left
            if (l is CombinedContext) current = l else return l[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val l = left.minusKey(key)
        // This node is reused when nothing below changed, and a bare element is returned when the
        // left side empties, so no node wraps EmptyContext.
        return when { l === left -> this; l === EmptyContext -> element; else -> CombinedContext(element, l) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        val a = generateSequence(other) { if (it.left is CombinedContext) it.left as CombinedContext else null }.toList()
        val b = generateSequence(this) { if (it.left is CombinedContext) it.left as CombinedContext else null }.toList()
        // Equal node counts plus every element of this being found in other means the same
        // elements in any order.
        if (a.size != b.size) return false
        var ctx: CombinedContext? = this
        while (ctx != null) {
            if (other[ctx.element.key] != ctx.element) return false
            val next = ctx.left
            when (next) {
                is CombinedContext -> ctx = next
                else -> {
                    val last = next as CoroutineContext.Element
                    return other[last.key] == last
                }
            }
        }
        return true
    }

    /**
     * This works out to the sum of the element hashes, so order is ignored, as in equals.
     */
    override fun hashCode() = left.hashCode() + element.hashCode()
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else context.fold<Any?>(this, ContextFolder(1)) as CoroutineContext
    override fun toString() = "[" + (fold<Any?>("", ContextFolder(0)) as String) + "]"
}
