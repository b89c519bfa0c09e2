/*
 * Contract for gift cards: redeeming one by code and fetching the available designs, both as
 * Observables.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.GiftCardSuccess
import com.jalledor.android.core.model.GiftCardsResponse
import io.reactivex.Observable

interface GiftCardRepository : Repository {
    fun redeemGiftCard(code: String):Observable<GiftCardSuccess>
    fun getGiftCardDesigns():Observable<GiftCardsResponse>
}
