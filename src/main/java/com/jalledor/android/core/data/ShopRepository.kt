package com.jalledor.android.core.data

import com.jalledor.android.core.model.Shop
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

import io.reactivex.Single

/**
 * Exposes the shop and spotlight collection reads by permalink.
 */
interface ShopRepository {

	fun getShop(permalink: String): Single<Shop>

	/**
	 * Returns a Taxon rather than a Shop.
	 */
	fun getShopSpotlight(permalink: String): Single<Taxon>

	/** The featured shop rows of a page (its slug, or "homepage"); with no page, all of them. */
	fun getFeaturedShops(page: String?): Single<List<FeaturedShopGroup>>
}
