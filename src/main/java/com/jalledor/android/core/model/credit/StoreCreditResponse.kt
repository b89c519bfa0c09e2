/*
 * Wraps one page of store credits with its paging counters, using SerializedName to map the
 * snake_case keys.
 */
package com.jalledor.android.core.model.credit

import com.google.gson.annotations.SerializedName

data class StoreCreditResponse(@SerializedName("store_credits") val storeCredits: List<StoreCredit>,
                               val count: Int,
                               @SerializedName("current_page") val currentPage: Int,
                               val pages: Int,
                               @SerializedName("total_count") val totalCount: Int)
