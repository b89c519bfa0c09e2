/*
 * Contract for retrieving the active doorbuster, emitted inside an OptionalValue wrapper as an
 * Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.doorbuster.Doorbuster
import io.reactivex.Observable
import optional.OptionalValue

interface DoorbusterRepository : Repository {
    fun retrieveActiveDoorbuster(): Observable<OptionalValue<Doorbuster>>
}
