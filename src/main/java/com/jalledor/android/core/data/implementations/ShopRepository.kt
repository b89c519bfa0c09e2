package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.Shop
import com.jalledor.android.core.model.Taxon
import io.reactivex.Single
import wf.a_2

class ShopRepository(
    private val restClient: RestClient
) : com.jalledor.android.core.data.ShopRepository {

    override fun getShop(shopName: String): Single<Shop?> {
        // Only subscribeOn is applied, so the result arrives on a_2.b() rather than going through
        // applySchedulers.
        return restClient.getShopData(shopName)
            .subscribeOn(a_2.b())
    }

    override fun getShopSpotlight(spotlightPermalink: String): Single<Taxon> {
        return restClient.getSpotlightData(spotlightPermalink)
            .subscribeOn(a_2.b())
    }
}
