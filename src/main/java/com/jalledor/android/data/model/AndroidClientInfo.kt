/*
 * Gson model that maps the JSON key package_name to a non-null packageName.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class AndroidClientInfo(
    @SerializedName("package_name")
    val packageName: String
)
