/*
 * Gson model that reads the JSON current_key field into currentKey.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class ApiKey(
    @SerializedName("current_key")
    val currentKey: String
)
