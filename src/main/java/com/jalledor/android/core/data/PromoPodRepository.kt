/*
 * Declares loading the homepage promo pods as an Observable list.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.promo.PromoPod
import io.reactivex.Observable

interface PromoPodRepository : Repository {

    fun getHomepagePromoPods(): Observable<List<PromoPod>>
}
