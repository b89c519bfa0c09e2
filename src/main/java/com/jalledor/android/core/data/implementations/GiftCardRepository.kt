/*
 * Fetches gift card designs and redeems codes through the REST client, attaching the current
 * session token to each request. Both methods return the client's Observable as it is, with no
 * applySchedulers() step.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.GiftCardSuccess
import com.jalledor.android.core.model.GiftCardsResponse
import io.reactivex.Observable
import session.UserSession

class GiftCardRepository(private val restClient: RestClient, private val session: UserSession) : com.jalledor.android.core.data.GiftCardRepository {

    override fun getGiftCardDesigns(): Observable<GiftCardsResponse> {
        // The token is read when this method runs, not when the Observable is subscribed.
        return restClient.getGiftCardDesigns(session.sessionToken)
    }

    override fun redeemGiftCard(redeemCode: String): Observable<GiftCardSuccess> {
        return restClient.redeemGiftCards(session.sessionToken, redeemCode)
    }
}
