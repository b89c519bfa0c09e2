/*
 * Declares how one Brand is loaded by slug, as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.Brand

import io.reactivex.Observable

interface BrandRepository : Repository {
    fun getBrand(slug: String) : Observable<Brand>
}
