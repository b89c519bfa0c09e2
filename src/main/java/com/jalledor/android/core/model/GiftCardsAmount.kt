/*
 * One gift card amount choice; amountLabel comes from amount_label.
 */
package com.jalledor.android.core.model

import com.google.gson.annotations.SerializedName

data class GiftCardsAmount(val id: Int?, val amount: Double, @SerializedName("amount_label") val amountLabel: String?)
