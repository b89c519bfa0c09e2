package routing

import com.jalledor.android.core.data.implementations.TaxonRepository
import com.jalledor.android.main.navigation.deeplink.taxon.TaxonDeeplinkHandlerActivity
import deeplink.TaxonDeeplinkPresenter
import di.Injector
import di.LegacyApi

/** Injection of the deep-link router. */
interface TaxonDeeplinkComponent {

    /** Gives the router its presenter, over the taxon API. */
    class TaxonDeeplinkModule : Injector.Module<TaxonDeeplinkHandlerActivity> {
        override fun inject(target: TaxonDeeplinkHandlerActivity) {
            target.presenter = TaxonDeeplinkPresenter(TaxonRepository(LegacyApi.restClient(target)), target.session)
        }
    }
}
