package spotlight

import com.jalledor.android.core.data.implementations.ShopRepository
import com.jalledor.android.main.collection.spotlight.SpotlightActivity
import di.Injector
import di.LegacyApi
import di.LegacyData

/** Gives the spotlight screen its presenter for the spotlight (a taxon permalink) it was opened with. */
class SpotlightModule(private val spotlightTaxon: String) : Injector.Module<SpotlightActivity> {
    override fun inject(target: SpotlightActivity) {
        target.presenter = SpotlightPresenter(spotlightTaxon, ShopRepository(LegacyApi.restClient(target)),
            LegacyData.productRepository(target), LegacyData.addItemToCartUseCase(target), target.session)
    }
}
