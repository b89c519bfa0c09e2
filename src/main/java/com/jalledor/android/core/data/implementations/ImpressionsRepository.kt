/*
 * Loads impression templates from an endpoint chosen by the caller through the REST client's
 * impression content call, passing the stream through applySchedulers(); no session token is
 * attached.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.content.ImpressionTemplatesResponse
import io.reactivex.Observable

class ImpressionsRepository (
        private val restClient: RestClient
) : com.jalledor.android.core.data.ImpressionsRepository {

    override fun getAppHomeImpressions(endPoint: String): Observable<ImpressionTemplatesResponse> =
            restClient.getImpressionContent(endPoint).compose(applySchedulers())
}
