package com.jalledor.android.main.taxon.level1

import com.jalledor.android.core.data.implementations.TaxonRepository
import di.Injector
import di.LegacyApi
import di.LegacyData

/** Gives the department page its presenter, over the taxon API and the product feed. */
class ViewTaxonLevel1Module : Injector.Module<ViewTaxonLevel1Activity> {
    override fun inject(target: ViewTaxonLevel1Activity) {
        target.presenter = ViewTaxonLevel1Presenter(TaxonRepository(LegacyApi.restClient(target)),
            LegacyData.productRepository(target), LegacyData.cartQuantities(target), target.session)
    }
}
