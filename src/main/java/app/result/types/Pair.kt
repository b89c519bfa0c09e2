/*
 * Holds two nullable values with field-by-field equality. It prints them as a parenthesized pair.
 */
package app.result.types

import java.io.Serializable

class Pair(val first: Any?, val second: Any?) : Serializable {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Pair) return false

        if (first != o.first) return false
        if (second != o.second) return false

        return true
    }

    /**
     * A null field counts as 0, for example first = null and second hashing to 5 gives
     * 31*(31*0+0)+5 = 5.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "($first, $second)"
    }
}
