/*
 * Fetches a merchant's taxons as a Single, optionally without children, and unwraps the response
 * to its taxons list.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.Taxon
import io.reactivex.Single
import schedulers.SchedulerProvider

class MerchantRepository(
    private val restClient: RestClient
) : com.jalledor.android.core.data.MerchantRepository {

    override fun getMerchantTaxonList(merchantId: Int, withoutChildren: Boolean): Single<List<Taxon>> {
        return restClient
            .getMerchantTaxons(merchantId = merchantId, withoutChildren = withoutChildren)
            .subscribeOn(SchedulerProvider.io())
            .map { it.taxons }
    }

}
