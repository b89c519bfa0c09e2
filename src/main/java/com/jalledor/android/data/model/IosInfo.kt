/*
 * Maps the JSON key bundle_id onto a non-null bundleId property.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class IosInfo(
    @SerializedName("bundle_id")
    val bundleId: String
)
