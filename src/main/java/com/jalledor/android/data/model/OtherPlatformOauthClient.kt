package com.jalledor.android.data.model

import g3.b_2

/**
 * This mirrors OauthClient but carries iosInfo under the ios_info key instead of androidInfo.
 */
data class OtherPlatformOauthClient(
    @b_2("client_id") val clientId: String,
    @b_2("client_type") val clientType: Long,
    @b_2("ios_info") val iosInfo: IosInfo?,
)
