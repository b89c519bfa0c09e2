/*
 * Delegates taxon and taxonomy lookups to RestClient and passes each argument through unchanged,
 * including nullable ids. Only two calls set a subscription scheduler. The others return the
 * client's Observable as it is.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.TaxonomyResponse
import io.reactivex.Observable
import io.reactivex.Single
import schedulers.SchedulerProvider

class TaxonRepository internal constructor(private val restClient: RestClient) :
  com.jalledor.android.core.data.TaxonRepository {

  override fun getPermalinkTaxon(permalink: String?): Observable<Taxon> {
    return restClient.getPermalinkTaxon(permalink)
      .subscribeOn(SchedulerProvider.io())
  }

  /**
   * There is no subscribeOn here, so the caller decides which scheduler this subscribes on.
   */
  override fun getTaxon(taxonId: Int?): Observable<Taxon> {
    return restClient.getTaxon(taxonId)
  }

  override fun getTaxonomies(): Observable<TaxonomyResponse> {
    return restClient.getTaxonomies()
  }

  override fun getTaxonomy(taxonomyId: Int?): Observable<Taxonomy> {
    return restClient.getTaxonomy(taxonomyId)
  }

  override fun getTaxonomyTaxons(taxonomyId: Int?, taxonId: Int?): Observable<Taxon> {
    return restClient.getTaxonomyTaxons(taxonomyId, taxonId)
  }

  /**
   * Unwraps the page response to its taxons list.
   */
  override fun getTaxonsForParentTaxonId(merchantId: Int, parentId: Int): Single<List<Taxon>> {
    // subscribeOn affects the whole upstream chain wherever it is placed, so the client call is
    // subscribed on SchedulerProvider.io() even though the map comes before it.
    return restClient.getTaxonsByParentTaxonId(merchantId, parentId)
      .map { taxonResponse -> taxonResponse.taxons }
      .subscribeOn(SchedulerProvider.io())
  }
}
