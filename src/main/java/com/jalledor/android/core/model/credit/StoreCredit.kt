package com.jalledor.android.core.model.credit

import java.util.Date

import k9.c_2

/**
 * Amounts are Float, so sums of amount, amountUsed and amountAuthorized may pick up rounding
 * error. Only memo may be null.
 */
data class StoreCredit(val id: Int,
                       @c_2(value = "user_id") val userId: Int,
                       val amount: Float,
                       @c_2(value = "amount_used") val amountUsed: Float,
                       @c_2(value = "amount_authorized") val amountAuthorized: Float,
                       val currency: String,
                       val memo: String?,
                       @c_2(value = "created_at") val createdAt: Date,
                       @c_2(value = "updated_at") val updatedAt: Date,
                       @c_2(value = "expires_on") val expiresOn: Date,
                       val category: String)
