/*
 * Contract for fetching the home feed title as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.HomeFeedTitle
import io.reactivex.Observable

interface HomeFeedTitleRepository : Repository {

    fun getHomeFeedTitle(): Observable<HomeFeedTitle>
}
