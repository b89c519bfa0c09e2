/*
 * Models one store credit record, with Gson's SerializedName mapping snake_case JSON keys onto the
 * camelCase properties.
 */
package com.jalledor.android.core.model.credit

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * Only memo is declared nullable, and the three dates use java.util.Date, so Gson must parse them
 * with its configured date format.
 */
data class StoreCredit(val id: Int,
                       @SerializedName(value = "user_id") val userId: Int,
                       val amount: Float,
                       @SerializedName(value = "amount_used") val amountUsed: Float,
                       @SerializedName(value = "amount_authorized") val amountAuthorized: Float,
                       val currency: String,
                       val memo: String?,
                       @SerializedName(value = "created_at") val createdAt: Date,
                       @SerializedName(value = "updated_at") val updatedAt: Date,
                       @SerializedName(value = "expires_on") val expiresOn: Date,
                       val category: String)
