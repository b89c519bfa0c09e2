/*
 * Carries onboarding texts, a terms link and four optional OptIn sections, and turns them into an
 * Android Parcel and back. writeToParcel writes four strings, then each OptIn behind a presence
 * int. Creator reads the same sequence in the same order and hands each present section to OptIn's
 * own parcel code.
 */
package com.jalledor.android.data.model.remoteconfig

import android.os.Parcel
import android.os.Parcelable

data class OnBoarding(
    val startShopping: String? = "",
    val mayBeLater: String? = "",
    val termsOfUse: String? = "",
    val termsOfUseUrl: String? = "",
    val welcomeOptIn: OptIn? = null,
    val locOptIn: OptIn? = null,
    val pushOptIn: OptIn? = null,
    val emailOptIn: OptIn? = null
) : Parcelable {

    /**
     * Field order here is the wire format. Creator.createFromParcel must read fields in exactly
     * this order, since a Parcel carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startShopping)
        parcel.writeString(mayBeLater)
        parcel.writeString(termsOfUse)
        parcel.writeString(termsOfUseUrl)
        // Each optional opt-in is preceded by a presence flag (0 = null, 1 = present)
        if (welcomeOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written inline rather than through writeParcelable, so no
            // class name is stored and the reader must call OptIn.CREATOR directly.
            welcomeOptIn.writeToParcel(parcel, flags)
        }
        if (locOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locOptIn.writeToParcel(parcel, flags)
        }
        if (pushOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pushOptIn.writeToParcel(parcel, flags)
        }
        if (emailOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            emailOptIn.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OnBoarding> {
        override fun createFromParcel(parcel: Parcel): OnBoarding {
            // Arguments are positional and mirror writeToParcel. For example, ints 0 then 1 yield
            // a null welcomeOptIn and a locOptIn read from the fields that follow. Defaults never
            // apply here because every argument is passed.
            return OnBoarding(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else OptIn.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OptIn.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OptIn.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OptIn.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OnBoarding?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoarding> = Creator()
    }
}
