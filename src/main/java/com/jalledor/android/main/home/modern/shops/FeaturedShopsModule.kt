package com.jalledor.android.main.home.modern.shops

import com.jalledor.android.core.data.implementations.ShopRepository
import di.Injector
import di.LegacyApi

/** Gives the featured shops page its presenter over the shops of the legacy API. */
class FeaturedShopsModule : Injector.Module<FeaturedShopsActivity> {
    override fun inject(target: FeaturedShopsActivity) {
        target.presenter = FeaturedShopsPresenter(ShopRepository(LegacyApi.restClient(target)))
    }
}
