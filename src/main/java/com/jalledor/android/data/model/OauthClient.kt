/*
 * Gson maps snake_case JSON keys onto an OAuth client record with Android details.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class OauthClient(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_type") val clientType: Long,
    @SerializedName("android_info") val androidInfo: AndroidInfo?,
)
