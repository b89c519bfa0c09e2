package com.jalledor.android.core.feed

import com.jalledor.android.core.model.sort.FilterOption
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import util.ProductSort

/** A new sort order or filter selection for one taxon's feed, asked for by the screen holding its page. */
class TaxonProductsQuery(val taxonId: Int?, val sortOrder: ProductSort.SortOrder?, val filters: List<FilterOption>?) {

    companion object {
        private val queries = PublishSubject.create<TaxonProductsQuery>()

        @JvmStatic
        fun post(query: TaxonProductsQuery) = queries.onNext(query)

        @JvmStatic
        fun forTaxon(taxonId: Int?): Observable<TaxonProductsQuery> = queries.filter { it.taxonId == taxonId }
    }
}
