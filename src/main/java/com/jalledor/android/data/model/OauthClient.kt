package com.jalledor.android.data.model

import g3.b_2

/**
 * clientId and clientType are required. The annotation keys use snake_case unlike the property
 * names.
 */
data class OauthClient(
    @b_2("client_id") val clientId: String,
    @b_2("client_type") val clientType: Long,
    @b_2("android_info") val androidInfo: AndroidInfo?,
)
