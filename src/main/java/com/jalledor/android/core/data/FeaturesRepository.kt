/*
 * Contract for fetching the Features model as an Observable stream.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.Features
import io.reactivex.Observable

interface FeaturesRepository : Repository {
    fun getFeatures(): Observable<Features>
}
