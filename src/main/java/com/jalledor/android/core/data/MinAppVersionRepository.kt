/*
 * Declares fetching the minimum app version configuration as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.configuration.MinimumAppVersion
import io.reactivex.Observable

interface MinAppVersionRepository : Repository {

    fun getMinAppVersion(): Observable<MinimumAppVersion>
}
