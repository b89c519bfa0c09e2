/*
 * Declares the Repository for categories, which gives access to taxons by parent, id or permalink
 * and to taxonomies.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.TaxonomyResponse

import io.reactivex.Observable
import io.reactivex.Single

interface TaxonRepository : Repository {
	/**
	 * Returns the taxons as a plain list, whereas RestClient's getTaxonsByParentTaxonId emits a
	 * TaxonsResponse.
	 */
	fun getTaxonsForParentTaxonId(merchantId: Int, parentId: Int): Single<List<Taxon>>
	fun getTaxon(id: Int?): Observable<Taxon>
	fun getTaxonomies(): Observable<TaxonomyResponse>
	fun getTaxonomy(taxonomyId: Int?): Observable<Taxonomy>
	fun getTaxonomyTaxons(taxonomyId: Int?, taxonsId: Int?): Observable<Taxon>
	/**
	 * permalink may be null; Retrofit then fails the request.
	 */
	fun getPermalinkTaxon(permalink: String?): Observable<Taxon>

}
