package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.Taxon
import io.reactivex.Single
import scheduling.SchedulerProvider

class MerchantRepository(
    private val restClient: RestClient
) : com.jalledor.android.core.data.MerchantRepository {

    override fun getMerchantTaxonList(count: Int, expand: Boolean): Single<List<Taxon>> {
        return restClient
            .getMerchantTaxons(count = count, expand = expand)
            .subscribeOn(SchedulerProvider.ioScheduler())
            .map { it.taxons }
    }

}
