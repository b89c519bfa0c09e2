/*
 * Declares fetching the impression templates for one app home id as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.content.ImpressionTemplatesResponse
import io.reactivex.Observable

interface ImpressionsRepository : Repository {
    fun getAppHomeImpressions(appHomeId: String): Observable<ImpressionTemplatesResponse>
}
