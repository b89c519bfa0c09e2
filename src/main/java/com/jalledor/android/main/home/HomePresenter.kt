/*
 * Drives the older home screen. loadHome starts the fulfillment DC load, reloads the promo banners
 * and, for a signed-in or guest session, tells the view the session is ready. The caller starts
 * geo location, store details and the instacart check separately, and each reports back through a
 * single view callback, with null or false on failure. Every request is kept as a disposable
 * through the base presenter.
 */
package com.jalledor.android.main.home

import android.app.Activity
import base.BasePresenter
import com.jalledor.android.core.data.FulfillmentDCRepository
import com.jalledor.android.core.data.GeoLocationRepository
import com.jalledor.android.core.data.NearbyStoreLocationRepository
import com.jalledor.android.core.data.PromoBannerRepository
import com.jalledor.android.core.data.StoreDetailsRepository
import home.HomeView
import session.UserSession

/**
 * Home of the older screens: fulfillment DCs and promo banners on load, geo location, store
 * details and the instacart check for the resolved location.
 */
class HomePresenter(
    private val session: UserSession,
    private val fulfillmentDCRepository: FulfillmentDCRepository,
    private val promoBannerRepository: PromoBannerRepository,
    private val geoLocationRepository: GeoLocationRepository,
    private val storeDetailsRepository: StoreDetailsRepository,
    private val nearbyStoreLocationRepository: NearbyStoreLocationRepository
) : BasePresenter<HomeView>() {

    private var activity: Activity? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun loadHome() {
        addDisposable(fulfillmentDCRepository.getFulfillmentDC()
            .subscribe({ view?.onFulfillmentDCsLoaded(it) }, { view?.onFulfillmentDCsLoaded(null) }))
        // The banners reload on each loadHome, so retry refreshes them too.
        refreshContent()
        if (session.isLoggedIn || session.isGuestFeatureActive) view?.onSessionReady()
    }

    fun refreshContent() {
        addDisposable(promoBannerRepository.getPromoBanner("")
            .subscribe({ view?.onPromoBannersLoaded(it) }, { view?.onPromoBannersFailed() }))
    }

    fun retry() = loadHome()

    /** A link to the taxonomy host opens the session's taxonomy; other links are left to the home. */
    fun handleDeepLink(host: String?, path: String?) {
        // Example: "/categories/" trims to "categories" and opens the category list, "/deals"
        // opens the session's taxonomy, and "/" or an empty path does nothing. Without a session
        // taxonomy, even a categories link does nothing.
        if (path.isNullOrEmpty() || path == "/") return
        val taxonomy = session.taxonomy ?: return
        if (path.trim('/') == "categories") view?.openCategories() else view?.openTaxonomy(taxonomy)
    }

    /**
     * Holds the name most recently passed to setSelectedTaxonomy and can be read from outside but
     * set only through that method.
     */
    var selectedTaxonomy: String? = null
        private set

    fun setSelectedTaxonomy(name: String?) {
        selectedTaxonomy = name
    }

    fun fetchGeoLocation(apiKey: String) {
        addDisposable(geoLocationRepository.getGeoLocation(apiKey).subscribe(
            { view?.onGeoLocationSuccess(it.location.lat, it.location.lng) },
            { view?.onGeoLocationFailure() }))
    }

    /**
     * A failed request reports false, the same as a location with a false result.
     */
    fun checkInstaCartLocation(location: String) {
        addDisposable(nearbyStoreLocationRepository.getNearbyStoreLocation(location)
            .subscribe({ view?.onInstaCartLocationResult(it.result) }, { view?.onInstaCartLocationResult(false) }))
    }

    fun fetchStoreDetails(location: String, bopis: String) {
        addDisposable(storeDetailsRepository.getStoreDetails(location, bopis)
            .subscribe({ view?.onStoreDetailsLoaded(it.result) }, { view?.onStoreDetailsLoaded(null) }))
    }

    /** No store id: nothing to look up. */
    fun fetchStoreDetailsById(storeId: String) {
        if (storeId.isEmpty()) return
        // Looks up by id through the same call used for a location, passing "false" as the bopis
        // argument.
        fetchStoreDetails(storeId, "false")
    }
}
