/*
 * Declares loading a promo banner for a given cPath as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.PromoBannerResponse
import io.reactivex.Observable

interface PromoBannerRepository : Repository {

    fun getPromoBanner(cPath: String): Observable<PromoBannerResponse>
}
