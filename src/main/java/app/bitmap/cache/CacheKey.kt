package app.bitmap.cache

import android.os.Parcel
import android.os.Parcelable
import app.platform.compat.ParcelCreator

/**
 * Equality covers key and extras. Maps with the same entries compare equal regardless of order.
 */
class CacheKey(val key: String, val extras: Map<String, String>) : Parcelable {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CacheKey) return false
		if (key != other.key) return false
		if (extras != other.extras) return false
		return true
	}

	override fun toString(): String {
		return "Key(key=$key, extras=$extras)"
	}

	override fun hashCode(): Int {
		var result = key.hashCode()
		result = 31 * result + extras.hashCode()
		return result
	}


	/**
	 * Describe the kinds of special objects contained in this Parcelable
	 * instance's marshaled representation. For example, if the object will
	 * include a file descriptor in the output of [.writeToParcel],
	 * the return value of this method must include the
	 * [.CONTENTS_FILE_DESCRIPTOR] bit.
	 *
	 * @return a bitmask indicating the set of special object types marshaled
	 * by this Parcelable object instance.
	 */
	override fun describeContents(): Int {
		// No file descriptors are written, so no content bits are set.
		return 0
	}

	/**
	 * Flatten this object in to a Parcel.
	 *
	 * @param parcel The Parcel in which the object should be written.
	 * @param flags Additional flags about how the object should be written.
	 * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
	 */
	override fun writeToParcel(
		parcel: Parcel,
		flags: Int,
	) {
		// The layout is the key, the entry count, then each key and value in map iteration order.
		// A reader must consume the fields in exactly this order.
		parcel.writeString(key)
		parcel.writeInt(extras.size)
		extras.forEach { entry ->
			parcel.writeString(entry.key)
			parcel.writeString(entry.value)
		}
	}


	companion object {
		@Deprecated("")
		@JvmField
		val CREATOR: Parcelable.Creator<CacheKey> = ParcelCreator(2)

	}

}
