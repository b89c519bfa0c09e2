/*
 * Pairs a Bitmap with a map of string extras as a value type. Equality and hashCode both combine
 * the two fields, so two values match only when both the bitmaps and the extras compare equal.
 */
package app.bitmap.cache

import android.graphics.Bitmap

class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CacheValue) return false
		if (bitmap != other.bitmap) return false
		if (extras != other.extras) return false
		return true
	}


	override fun hashCode(): Int {
		var result = bitmap.hashCode()
		result = 31 * result + extras.hashCode()
		return result
	}

	override fun toString(): String {
		return "Value(bitmap=$bitmap, extras=$extras)"
	}

}
