package app.result.types

import java.io.Serializable

/**
 * Two Failures are equal only when their wrapped exceptions are equal.
 */
class Failure constructor(@JvmField val exception: Throwable) : Serializable {


    override fun equals(o: Any?): Boolean = o is Failure && exception == o.exception

    /**
     * hashCode to conform to equals
     */
    override fun hashCode(): Int = exception.hashCode()

    /**
     * [toString] method to show contained exception [toString]
     */
    override fun toString(): String = "Failure($exception)"
}
