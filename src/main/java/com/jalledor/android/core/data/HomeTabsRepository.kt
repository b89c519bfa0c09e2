/*
 * Contract for fetching the home tabs for the screen named by screenKey.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.content.AppHomeResponse
import io.reactivex.Observable

interface HomeTabsRepository : Repository {

    fun getAppHomeTabs(screenKey: String): Observable<AppHomeResponse>
}
