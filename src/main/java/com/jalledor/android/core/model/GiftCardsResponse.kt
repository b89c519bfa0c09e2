/*
 * Wraps the gift_cards JSON object as one GiftCards value.
 */
package com.jalledor.android.core.model

import com.google.gson.annotations.SerializedName

data class GiftCardsResponse(@SerializedName("gift_cards") val giftCards: GiftCards)
