package com.jalledor.android.core.data

import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.TaxonomyResponse

import io.reactivex.m_2
import io.reactivex.v_2

interface TaxonRepository : Repository {
	/**
	 * Yields a plain list, not the TaxonsResponse wrapper that RestClient returns.
	 */
	fun getTaxonsForParentTaxonId(merchantId: Int, parentId: Int): v_2<List<Taxon>>
	fun getTaxon(id: Int?): m_2<Taxon>
	fun getTaxonomies(): m_2<TaxonomyResponse>
	fun getTaxonomy(taxonomyId: Int?): m_2<Taxonomy>
	fun getTaxonomyTaxons(taxonomyId: Int?, taxonsId: Int?): m_2<Taxon>
	/**
	 * permalink is nullable here but non-null in RestClient.
	 */
	fun getPermalinkTaxon(permalink: String?): m_2<Taxon>

}
