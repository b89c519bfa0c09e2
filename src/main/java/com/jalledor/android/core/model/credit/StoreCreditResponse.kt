package com.jalledor.android.core.model.credit

import k9.c_2

/**
 * The paging counts are plain Ints. Nothing here checks that they agree with storeCredits.size.
 */
data class StoreCreditResponse(@c_2("store_credits") val storeCredits: List<StoreCredit>,
                               val count: Int,
                               @c_2("current_page") val currentPage: Int,
                               val pages: Int,
                               @c_2("total_count") val totalCount: Int)
