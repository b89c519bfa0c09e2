/*
 * Declares a one-shot Single load of a merchant's taxons, optionally including deleted ones.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.Taxon
import io.reactivex.Single

interface MerchantRepository: Repository {
    fun getMerchantTaxonList(merchantId: Int, includeDeleted: Boolean): Single<List<Taxon>>
}
