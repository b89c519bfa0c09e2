package com.jalledor.android.main.collection

import com.jalledor.android.core.data.implementations.ShopRepository
import di.Injector
import di.LegacyApi
import di.LegacyData
import shop.ShopPresenter

/** Gives the shop page its presenter for the shop (by name) and the tab (a taxon permalink) it was opened with. */
class ShopModule(private val shopName: String, private val taxonPermalink: String) : Injector.Module<ShopActivity> {
    override fun inject(target: ShopActivity) {
        target.presenter = ShopPresenter(shopName, taxonPermalink, ShopRepository(LegacyApi.restClient(target)),
            LegacyData.productRepository(target), target.session)
    }
}
