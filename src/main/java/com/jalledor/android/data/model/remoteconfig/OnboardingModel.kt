/*
 * Wraps one optional OnBoarding so it can be parcelled, writing a presence int followed by the
 * nested fields, which Creator reads back in the same order.
 */
package com.jalledor.android.data.model.remoteconfig

import android.os.Parcel
import android.os.Parcelable

data class OnboardingModel(
    val onBoarding: OnBoarding? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag (0 = null, 1 = present) precedes the nested value
        if (onBoarding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            onBoarding.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OnboardingModel> {
        /**
         * A leading 0 yields an empty wrapper and reads nothing more; any other value hands the
         * rest of the parcel to OnBoarding.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): OnboardingModel {
            return OnboardingModel(
                if (parcel.readInt() == 0) null else OnBoarding.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OnboardingModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingModel> = Creator()
    }
}
