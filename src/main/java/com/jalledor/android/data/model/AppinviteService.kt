/*
 * Gson model that holds the list found under the JSON key other_platform_oauth_client.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class AppinviteService(
    @SerializedName("other_platform_oauth_client")
    val otherPlatformOauthClient: List<OtherPlatformOauthClient>
)
