/*
 * Computes a value once, on first read, with no locking, so concurrent first reads may each run
 * the initializer.
 */
package app.result.types

import java.io.Serializable

class UnsafeLazy<T> : LazyValue<T>, Serializable {
    /**
     * Starts null and must be assigned before the first read of value, or the !! below throws
     * NullPointerException.
     */
    @JvmField var initializer: (() -> T)? = null
    /**
     * _value starts as UninitializedValue. The initializer runs only while _value is
     * UninitializedValue.
     */
    @JvmField var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    /**
     * Reads value only after it is set, so printing never runs the initializer.
     */
    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
