/*
 * Maps the JSON keys mobilesdk_app_id and android_client_info onto the two fields of one client
 * entry.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class ClientInfo(
    @SerializedName("mobilesdk_app_id")
    val mobilesdkAppId: String,
    @SerializedName("android_client_info")
    val androidClientInfo: AndroidClientInfo
)
