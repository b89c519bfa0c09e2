/*
 * Gson model that binds the JSON keys package_name and certificate_hash to packageName and
 * certificateHash.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class AndroidInfo(
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("certificate_hash")
    val certificateHash: String
)
