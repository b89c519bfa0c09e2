/*
 * Describes one opt-in prompt with texts, an action string and a visibility flag, and converts it
 * to and from an Android Parcel. Creator reads the fields in the same order writeToParcel writes
 * them.
 */
package com.jalledor.android.data.model.remoteconfig

import android.os.Parcel
import android.os.Parcelable

data class OptIn(
    val title: String? = "",
    val description: String? = "",
    val ctaAction: String? = "",
    val isVisible: Boolean? = false,
    val message: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(ctaAction)
        // Nullable flag: presence marker (0 = null, 1 = present) followed by the value as 0/1
        if (isVisible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: true writes 1 then 1, false writes 1 then 0, while null writes only the
            // single 0.
            parcel.writeInt(if (isVisible) 1 else 0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OptIn> {
        override fun createFromParcel(parcel: Parcel): OptIn {
            // The visibility read takes a second int only when the marker is nonzero, matching the
            // one-int encoding for null.
            return OptIn(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OptIn?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptIn> = Creator()
    }
}
