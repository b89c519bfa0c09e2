/*
 * Contract for reading the default menu set, emitted inside an OptionalValue wrapper.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.DefaultMenuSet
import io.reactivex.Observable
import optional.OptionalValue

interface DefaultMenuSetRepository : Repository {
    fun getDefaultMenuSet(): Observable<OptionalValue<DefaultMenuSet>>
}
