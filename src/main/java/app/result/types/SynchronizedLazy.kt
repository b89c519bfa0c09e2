/*
 * Computes a value once, on first read, using double-checked locking. The volatile field is read
 * without the lock and then rechecked inside it. Only then does the initializer run, and it is
 * dropped afterwards.
 */
package app.result.types

import java.io.Serializable

internal class SynchronizedLazy<T>(initializer: () -> T) : LazyValue<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UninitializedValue
    // lock object guarding the one-time initialization
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) return _v1 as T

            return synchronized(lock) {
                val _v2 = _value
                // This recheck catches another thread that finished initializing while this one
                // waited for the lock.
                if (_v2 !== UninitializedValue) _v2 as T
                else {
                    // If the initializer throws, _value stays uninitialized and the initializer is
                    // kept, so the next read retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString() = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
