/*
 * Declares how one Theme is loaded by slug, as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.Theme

import io.reactivex.Observable

interface ThemeRepository : Repository {
    fun getTheme(slug: String) : Observable<Theme>
}
