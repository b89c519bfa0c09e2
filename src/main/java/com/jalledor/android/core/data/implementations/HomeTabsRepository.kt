/*
 * Fetches the app home tabs from an endpoint chosen by the caller through the REST client and
 * passes the stream through applySchedulers(); no session token is sent.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.content.AppHomeResponse
import io.reactivex.Observable

class HomeTabsRepository (
        private val restClient: RestClient
) : com.jalledor.android.core.data.HomeTabsRepository {

    override fun getAppHomeTabs(endPoint: String): Observable<AppHomeResponse> =
            restClient.getAppHomeTabs(endPoint).compose(applySchedulers())
}
