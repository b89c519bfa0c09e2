/*
 * Presents an array of enum constants as a read-only, serializable list. Lookups rely on each
 * constant's ordinal matching its position in the array, so index and membership checks take
 * constant time.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
	AbstractList<T>(), OrderedEnumEntries<T>, Serializable {

	override val size: Int
		get() = entries.size

	override fun get(index: Int): T {
		if (index !in 0..lastIndex) throw IndexOutOfBoundsException("index: $index, size: $size")
		return entries[index]
	}

	// An entry's ordinal is its position, so lookups need no scan
	override fun indexOf(element: T): Int {
		val ordinal = element.ordinal
		// A constant whose ordinal falls outside the array, or points at a different entry, yields
		// -1.
		if (entries.getOrNull(ordinal) != element) return -1
		return ordinal
	}

	override fun lastIndexOf(element: T): Int = indexOf(element)

	override fun contains(element: T): Boolean = element.ordinal in entries.indices && entries[element.ordinal] === element
}
