package com.jalledor.android.core.model

import com.google.gson.annotations.SerializedName

/**
 * The invite-a-friend screen: credit figures and the invites already sent.
 */
data class Invitation(
        @SerializedName("credit_potential") val creditPotential: String?,
        @SerializedName("credit_received") val creditReceived: String?,
        val invites: List<Invite>
)
