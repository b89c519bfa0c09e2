/*
 * Describes a client record that Gson fills from JSON, mapping snake_case keys onto camelCase
 * properties.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class Client (
    @SerializedName("client_info")
    val clientInfo: ClientInfo,

    @SerializedName("oauth_client")
    val oauthClient: List<OauthClient>,

    @SerializedName("api_key")
    val apiKey: List<ApiKey>,

    val services: Services
)
