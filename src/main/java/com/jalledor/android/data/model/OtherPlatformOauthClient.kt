/*
 * Gson maps snake_case JSON keys onto a client record that carries iOS details instead.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class OtherPlatformOauthClient(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_type") val clientType: Long,
    @SerializedName("ios_info") val iosInfo: IosInfo?,
)
