/*
 * A base holder of an insertion-ordered map. Its final equals, hashCode and toString depend only
 * on the map's contents, never on the subclass.
 */
package app.viewmodel.extras

abstract class CreationExtras {

    final override fun equals(o: Any?): Boolean {
        return o is CreationExtras &&  extras == o.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }

    @JvmField
    val extras = LinkedHashMap<Any?, Any?>()
}
