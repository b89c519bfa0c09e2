/*
 * Turns parcels back into app objects by kind; any kind other than 1 is read as a CacheKey.
 */
package app.platform.compat

import android.os.Parcel
import android.os.Parcelable
import app.bitmap.cache.CacheKey
import app.product.model.ProductUiModel

/**
 * Reads back the parcelables of the app, by kind: 1 ProductUiModel, 2 CacheKey, each in the order
 * its writeToParcel writes.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Reads nine strings and then a string list; a null in any of them throws, since every
        // read is asserted non-null.
        1 -> ProductUiModel(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.createStringArrayList()!!,
        )
        else -> {
            val key = parcel.readString()!!
            val extras = LinkedHashMap<String, String>()
            // The extras arrive as a count followed by that many key-value pairs; LinkedHashMap
            // keeps them in the order they were written.
            repeat(parcel.readInt()) { extras[parcel.readString()!!] = parcel.readString()!! }
            CacheKey(key, extras)
        }
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        1 -> arrayOfNulls<ProductUiModel>(size)
        else -> arrayOfNulls<CacheKey>(size)
    } as Array<T?>
}
