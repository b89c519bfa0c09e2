/*
 * Wraps a result value that may itself be a Failure. toString prints a wrapped Failure in its own
 * form, and exception unwraps a Failure's Throwable.
 */
package app.result.types

import java.io.Serializable

class Success constructor(@JvmField val value: Any?) : Serializable {


    /**
     * Equal only to another Success holding an equal value, and a null value hashes to 0.
     */
    override fun equals(o: Any?): Boolean = o is Success && value == o.value

    /**
     * hashCode to conform to equals
     */
    override fun hashCode(): Int = if (value != null) value.hashCode() else 0

    /**
     * [toString] method to show contained value [toString]
     */
    override fun toString(): String =
        if (this.value is Failure) value.toString() else "Success($value)"

    companion object {
        @JvmStatic
        fun exception(value: Any?): Throwable? {
            // Any argument that is not a Failure, including null, yields null.
            if (value is Failure) {
                return value.exception
            }
            return null
        }
    }
}
