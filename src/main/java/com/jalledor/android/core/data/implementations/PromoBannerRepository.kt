/*
 * Looks up the promo banner for the given utm_code through the REST client, sends no session
 * token, and applies applySchedulers to the result.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.PromoBannerResponse
import io.reactivex.Observable

class PromoBannerRepository(
    private val restClient: RestClient
) : com.jalledor.android.core.data.PromoBannerRepository {
    override fun getPromoBanner(utm_code: String): Observable<PromoBannerResponse> {
        return restClient.getPromoBanner(utm_code)
            .compose(applySchedulers())
    }
}
