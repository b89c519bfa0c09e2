/*
 * Wraps one AppinviteService value read from the JSON key appinvite_service.
 */
package com.jalledor.android.data.model

import com.google.gson.annotations.SerializedName

data class Services (
    @SerializedName("appinvite_service") val appinviteService: AppinviteService
)
