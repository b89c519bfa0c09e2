/*
 * Fetches a shop, a spotlight taxon or a page of featured shop groups from the REST client as
 * Singles. Each call is subscribed on Schedulers.io() and sends no session token.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.Shop
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ShopRepository(
    private val restClient: RestClient
) : com.jalledor.android.core.data.ShopRepository {

    override fun getShop(shopName: String): Single<Shop> {
        // Only subscribeOn is applied, so the result arrives on Schedulers.io() rather than going through
        // applySchedulers.
        return restClient.getShopData(shopName)
            .subscribeOn(Schedulers.io())
    }

    override fun getShopSpotlight(spotlightPermalink: String): Single<Taxon> {
        return restClient.getSpotlightData(spotlightPermalink)
            .subscribeOn(Schedulers.io())
    }

    /**
     * page is nullable and is forwarded unchanged, so a null page reaches the REST client as null.
     */
    override fun getFeaturedShops(page: String?): Single<List<FeaturedShopGroup>> {
        return restClient.getFeaturedShops(page)
            .subscribeOn(Schedulers.io())
    }
}
