package com.jalledor.android.data.model

import g3.b_2

/**
 * All four properties are non-null, so every Client needs each value supplied.
 */
data class Client (
    @b_2("client_info")
    val clientInfo: ClientInfo,

    @b_2("oauth_client")
    val oauthClient: List<OauthClient>,

    @b_2("api_key")
    val apiKey: List<ApiKey>,

    val services: Services
)
