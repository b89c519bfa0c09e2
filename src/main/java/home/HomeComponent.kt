/*
 * Gives the legacy home activity its presenter, together with its session and five repositories.
 * Fulfillment DCs come over the merchandising GraphQL endpoint and the other repositories over
 * REST.
 */
package home

import com.jalledor.android.core.data.implementations.FulfillmentDCRepository
import com.jalledor.android.core.data.implementations.GeoLocationRepository
import com.jalledor.android.core.data.implementations.NearbyStoreLocationRepository
import com.jalledor.android.core.data.implementations.PromoBannerRepository
import com.jalledor.android.core.data.implementations.StoreDetailsRepository
import com.jalledor.android.main.home.HomePresenter
import com.jalledor.android.main.home.ModernHomeActivity
import di.Injector
import di.LegacyApi
import resources.R

object HomeComponent {
    class HomeModule : Injector.Module<ModernHomeActivity> {
        override fun inject(target: ModernHomeActivity) {
            // One REST client is built here and shared by the four REST repositories.
            val rest = LegacyApi.restClient(target)
            target.presenter = HomePresenter(target.session, FulfillmentDCRepository(LegacyApi.graphql(target, R.string.graphql_merchandising_url)),
                PromoBannerRepository(rest), GeoLocationRepository(rest),
                StoreDetailsRepository(rest), NearbyStoreLocationRepository(rest))
        }
    }
}
