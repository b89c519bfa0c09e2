/*
 * Bundles a surface, a size and a float matrix as a serializable value. The constructor casts the
 * matrix argument to FloatArray, so a null or differently typed argument makes construction throw.
 */
package app.result.types

import android.util.Size
import android.view.Surface
import java.io.Serializable

class SurfaceConfig(
    val surface: Surface?,
    val size: Size?,
    matrix: Any?
) : Serializable {
    val matrix: FloatArray = matrix as FloatArray

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SurfaceConfig) return false

        if (surface != o.surface) return false
        if (size != o.size) return false
        // FloatArray compares by identity, so configs match only when they share the same matrix
        // array object, and hashCode follows the same rule.
        if (matrix != o.matrix) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + matrix.hashCode()
        return result
    }

    override fun toString(): String {
        return "($surface, $size, $matrix)"
    }
}
