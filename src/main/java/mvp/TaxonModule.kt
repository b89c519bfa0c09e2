package mvp

import com.jalledor.android.core.data.implementations.TaxonRepository
import com.jalledor.android.main.taxon.TaxonPresenter
import com.jalledor.android.main.taxon.ViewTaxonLevel2Activity
import di.Injector
import di.LegacyApi
import di.LegacyData

/** Gives the category page its presenter, over the taxon API and the product feed. */
class TaxonModule : Injector.Module<ViewTaxonLevel2Activity> {
    override fun inject(target: ViewTaxonLevel2Activity) {
        target.presenter = TaxonPresenter(TaxonRepository(LegacyApi.restClient(target)),
            LegacyData.productRepository(target), target.session)
    }
}
