/*
 * Every instance carries the same fixed code, so all instances are equal and compareTo always
 * returns 0. toString returns a constant string.
 */
package app.result.types

class Version : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        return versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        return versionCode == other.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String {
        return "2.1.20"
    }

    @JvmField
    val versionCode: Int = 131348

    companion object {
        @JvmField
        val CURRENT = Version()
    }
}
