/*
 * Loads the feature set from RestClient and returns that stream through applySchedulers(), adding
 * no caching or transformation.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.Features
import io.reactivex.Observable

class FeaturesRepository(
	private val restClient: RestClient
) : com.jalledor.android.core.data.FeaturesRepository {
	override fun getFeatures(): Observable<Features> {
		return restClient.getFeatures().compose(applySchedulers())
	}
}
