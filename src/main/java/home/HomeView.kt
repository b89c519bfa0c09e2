/*
 * Groups the home screen's callbacks: load results for geo location, fulfillment DCs, store
 * details and promo banners; navigation to catalog and gift-card screens; an update prompt; and
 * session readiness. It extends the location tracker listener, so a location failure can reach it
 * from the tracker too.
 */
package home

import common.LocationTracker
import com.jalledor.android.core.model.FulfillmentDCResponse
import com.jalledor.android.core.model.PromoBannerResponse
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.content.ContentTab
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse

/** The legacy home screen, as its presenter drives it (geo location failure comes from either). */
interface HomeView : LocationTracker.Listener {
    fun onGeoLocationSuccess(latitude: Double, longitude: Double)
    /**
     * The fulfillment and store details results are nullable, so implementations must handle an
     * absent response.
     */
    fun onFulfillmentDCsLoaded(response: FulfillmentDCResponse?)
    fun onStoreDetailsLoaded(storeDetails: List<StoreDetailsResponse.Result>?)
    fun onPromoBannersLoaded(response: PromoBannerResponse)
    fun onPromoBannersFailed()
    fun onInstaCartLocationResult(show: Boolean)
    fun openTaxonomy(taxonomy: Taxonomy)
    fun openGiftCardDesign()
    fun openCategories()
    fun openTaxonLevel1(taxon: Taxon)
    fun openTaxonLevel2(taxon: Taxon)
    fun showUpdateDialog(message: String)
    fun onFinished()
    fun onRetry()
    fun onSessionReady()
    fun filterContentTabs(tabs: MutableList<ContentTab>)
}
