package com.jalledor.android.core.data

import com.jalledor.android.core.model.Shop
import com.jalledor.android.core.model.Taxon

import io.reactivex.v_2

/**
 * Exposes the shop and spotlight collection reads by permalink.
 */
interface ShopRepository {

	fun getShop(permalink: String): v_2<Shop>

	/**
	 * Returns a Taxon rather than a Shop.
	 */
	fun getShopSpotlight(permalink: String): v_2<Taxon>
}
