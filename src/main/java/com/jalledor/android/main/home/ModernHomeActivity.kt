/*
 * Runs the home screen: it binds the featured-shops container, the sort button and the filter
 * switch, reads remote config flags and the bottom tab, and starts a LocationTracker before
 * attaching the presenter and loading home content. A location can come from a tracker fix, a geo
 * lookup, a saved string, the default fulfillment DC or a 0,0 fallback, and each of these goes
 * through onLocationResolved. That method records the nearest DC code, then schedules the
 * InstaCart location check and the store-details fetch. Store details write the selected store
 * into AppSettings, and refreshStoreSelection in onResume compares those keys with the last seen
 * store id and filter state to update the header and refresh the featured shops. The featured
 * shops fragment is added once per instance, when promo banners either load or fail.
 */
package com.jalledor.android.main.home

import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.jalledor.android.core.model.BottomNavTab
import com.jalledor.android.core.model.FulfillmentDCResponse
import com.jalledor.android.core.model.PromoBannerResponse
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Taxonomy
import com.jalledor.android.core.model.content.ContentTab
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import com.jalledor.android.core.model.user.User
import com.jalledor.android.main.home.gift.modern.design.GiftCardDesignActivity
import com.jalledor.android.main.home.modern.categories.CategoriesLandingActivity
import com.jalledor.android.main.home.modern.viewtaxonomy.ViewTaxonomyActivity
import com.jalledor.android.main.taxon.ViewTaxonLevel2Activity
import com.jalledor.android.main.taxon.level1.ViewTaxonLevel1Activity

import java.util.Locale

import analytics.Tracker
import banner.PromoBannerConfig
import base.BaseActivity
import common.AppSettings
import common.LocationTracker
import di.Injector
import dialogs.DialogStrings
import featured.FeaturedShopsFragment
import home.HomeComponent
import home.HomeView
import logging.Logger
import navigation.Navigator
import notifications.NotificationChecker
import reminders.ReminderManager
import resources.R
import shared.NeverMissFrameFragment
import store.StoreCache
import util.ActivityUtils
import utils.DistanceCalculator
import util.StringUtils

/**
 * Implements HomeView so the presenter can deliver content, store, location and banner results
 * here, and LocationTracker.Listener to receive device fixes through onNewLocation.
 */
class ModernHomeActivity : BaseActivity(), HomeView, LocationTracker.Listener {
    lateinit var frameContainerFirst: FrameLayout
    lateinit var sortButton: FloatingActionButton
    lateinit var sortContainer: View
    lateinit var filterSwitchLayout: RelativeLayout
    lateinit var filterSwitch: SwitchCompat
    lateinit var presenter: HomePresenter
    /**
     * Created and started in onCreate and stopped in onDestroy; it is null until onCreate runs,
     * hence the safe call on stop.
     */
    private var locationTracker: LocationTracker? = null
    /**
     * Store id seen at the last refresh; an empty value always counts as a change in
     * refreshStoreSelection.
     */
    private var lastStoreId: String = ""
    /**
     * Switch state at the last refresh, compared with the stored FILTER_ENABLED value to decide
     * whether the featured shops need refreshing.
     */
    private var lastFilterEnabled: Boolean = false
    /**
     * Set by the first showFeaturedShops call, so later banner results, successful or failed,
     * don't add the fragment again for this activity instance.
     */
    private var featuredShopShown: Boolean = false

    override fun setupViews() {
    }

    /**
     * Passes a deep link's host and path to the presenter; an intent with no data string is
     * ignored.
     */
    private fun handleIntentData(intent: Intent) {
        if (intent.dataString != null) {
            Log.d(TAG, "DEB1: PROCESS INTENT WAS CALLED")
            presenter.handleDeepLink(intent.data!!.host, intent.data!!.path)
            // Clearing the data keeps a later call with the same intent from handling it again.
            intent.data = null
        }
    }

    /**
     * Application module resource layout
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_modern_home
    }

    /**
     * Activity was created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")

        frameContainerFirst = findViewById(R.id.frame_container_first)!!
        sortButton = findViewById(R.id.sort_button)!!
        sortContainer = findViewById(R.id.fab_sort)!!
        filterSwitchLayout = findViewById(R.id.filter_base)!!
        // The filter row starts hidden; it is handed to the featured shops fragment in
        // createFeaturedFragment.
        filterSwitchLayout.visibility = View.GONE
        // Tab index 1 marks home as selected; onResume sets it again each time the screen comes
        // back.
        viewModel().setSelectedTab(1)
        filterSwitch = filterSwitchLayout.findViewById(R.id.filter_switch)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBar().setElevation(0f)
        }
        try {
            // Forces a fresh Installation auth token; the result is only logged, and any exception
            // from the call is swallowed so it can't stop onCreate.
            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("Installations", "Installation auth token received")
                } else {
                    Log.e("Installations", "Unable to get Installation auth token")
                }
            }
        } catch (e: Exception) {
        }

        // The drawer stays locked closed until onSessionReady unlocks it.
        drawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        AppSettings.init(this)
        // The flags keep their companion defaults, both true, until this fetch completes. If both
        // come back false, the product list is forced on: product_list=false and
        // fs_enabled_r5=false give productListEnabled=true and fsEnabled=false.
        remoteConfig.firebaseConfig.fetchAndActivate().addOnCompleteListener {
            productListEnabled = remoteConfig.firebaseConfig.getBoolean("product_list")
            fsEnabled = remoteConfig.firebaseConfig.getBoolean("fs_enabled_r5")
            if (productListEnabled == false && fsEnabled == false) productListEnabled = true

            // Bottom bar tab from remote config
            val bottomTab = remoteConfig.getString("tab_3")
            Log.d(TAG, "data BottomTab --> ${bottomTab}")
            try {
                // tab_3 must hold a JSON object for BottomNavTab; malformed JSON throws, is
                // logged, and setupBottomNavigation is skipped.
                val tab: BottomNavTab = Gson().fromJson(bottomTab, BottomNavTab::class.java)
                viewModel().setBottomNavTab(tab)
                setupBottomNavigation()
            } catch (e: Exception) {
                Log.d(TAG, "data bottomTab Exception --> ${e.localizedMessage}")
            }
        }

        // Starts device location updates, which come back through onNewLocation.
        locationTracker = LocationTracker(this, this).also { it.start() }


        /**
         * Init presenter
         */
        presenter.attachView(this)
        presenter.setActivity(this)
        // loadHome runs after attachView and setActivity so its callbacks reach this activity.
        presenter.loadHome()

        // With a session, loadHome above already handled the launch intent in onSessionReady and
        // cleared its data, so this call handles it only when that did not run.
        handleIntentData(intent)

        val locStr = AppSettings.getString("SELECTED_STORE_ID")
        // orEmpty turns a missing store id into an empty string, which refreshStoreSelection
        // treats as a change.
        lastStoreId = locStr.orEmpty()

        // Each toggle stores the new state, updates the spoken description, and refreshes the
        // featured shops fragment if one has been added under its tag.
        filterSwitch.setOnCheckedChangeListener { _, isChecked ->

            AppSettings.putBoolean("FILTER_ENABLED", isChecked)

            if (isChecked){
                filterSwitch.contentDescription = getString(R.string.filter_on)
            }else{
                filterSwitch.contentDescription = getString(R.string.filter_off)
            }

            val fragment =
                supportFragmentManager.findFragmentByTag("FeaturedShops")
            fragment?.let {
                (it as FeaturedShopsFragment).refresh()
            }
        }
        // Restores the saved state after the listener is attached, so a saved true fires the
        // listener once; a missing value counts as off.
        filterSwitch.isChecked = AppSettings.getBoolean("FILTER_ENABLED") ?: false
        lastFilterEnabled = filterSwitch.isChecked
        // Clears any fulfillment method chosen earlier each time the activity is created.
        AppSettings.putString("FULFILLMENT_METHOD_SELECTED", "")

        // Identifies the user by id when logged in, otherwise by guest id, together with the
        // sort_filter_option_in_plp flag.
        Tracker.getInstance().setUserProperties(if (viewModel().isLoggedIn()) viewModel().getUser().id.toString() else viewModel().getGuestId(), remoteConfig.firebaseConfig.getBoolean("sort_filter_option_in_plp"))


        // Check do we have all needed permissions for Reminders
        val notificationManager = NotificationManagerCompat.from(this)
        // With notifications enabled, reminders are registered. Otherwise, a stored
        // BLUESHIFT_REMINDER value that ReminderManager recognises schedules the never-miss frame
        // on the main looper.
        if (NotificationChecker.areNotificationsEnabled(notificationManager, this)){
            ReminderManager.register(this)
        }else{

            val reminder = AppSettings.get("BLUESHIFT_REMINDER")
            if (ReminderManager.reminderValues().contains(reminder)){
                // Show the never miss frame after 10 seconds
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    showFragment(R.id.never_miss_container, NeverMissFrameFragment().newInstance(), true, false, "NEVER_MISS_FRAME")
                }, 10000)
            }
        }
    }


    /**
     * Activity was destroyed
     */
    override fun onDestroy() {
        // Detaches the view first so presenter callbacks stop before the tracker and the activity
        // are torn down.
        presenter.detachView()
        locationTracker?.stop()
        super.onDestroy()
    }

    /**
     * Intent was updated (open from web link)
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link that arrives while the activity is alive is handled here rather than in onCreate.
        handleIntentData(intent)
    }

    override fun injectDependencies() {
        Injector.inject(this, HomeComponent.HomeModule())
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    /**
     * Activity was resumed
     */
    override fun onResume() {
        super.onResume()
        viewModel().setSelectedTab(1)

        refreshHeader()
        if (ActivityUtils.isNetworkAvailable(this)) {
            // Compares the current config values with the cached flags and applies the same rule
            // as onCreate, keeping at least the product list on, only when either value changed.
            // Content is refreshed only with a network connection.
            val product_list = remoteConfig.firebaseConfig.getBoolean("product_list")
            val fs_enabled = remoteConfig.firebaseConfig.getBoolean("fs_enabled_r5")
            if (productListEnabled != product_list || fsEnabled != fs_enabled) {
                productListEnabled = product_list
                fsEnabled = fs_enabled
                if (productListEnabled == false && fsEnabled == false) productListEnabled = true
            }
            presenter.refreshContent()
        }


        refreshStoreSelection()
        Tracker.getInstance().trackScreen(getString(R.string.home_screen_name))
        // FILTER_DATA is cleared each time home resumes.
        AppSettings.putString("FILTER_DATA", "")

        remoteConfig.firebaseConfig.fetchAndActivate().addOnCompleteListener {
            try {
                // The stored string is the inverse of the config flag: sort_filter_option_in_plp
                // true stores "false", and false stores "true".
                if (remoteConfig.firebaseConfig.getBoolean("sort_filter_option_in_plp")) {

                    AppSettings.putString("NEW_FILTER_OPTION_PLP_V1", "false")
                } else {

                    AppSettings.putString("NEW_FILTER_OPTION_PLP_V1", "true")
                }

            } catch (e: Exception) {
                Logger.log("Sort filter data Exception --> ${e.localizedMessage}")
            }
        }

        ReminderManager.sync(this, viewModel())
    }

    // Refreshes the store header and the featured shops when the store, the filter or the DC changed
    private fun refreshStoreSelection(){
        if (StringUtils.isEmpty(AppSettings.getString("SELECTED_STORE_ID").orEmpty())) {
            AppSettings.getBoolean("IS_DC_UPDATED") == true
        }

        // Refreshes when any of four things holds: the stored store id differs from lastStoreId,
        // the stored filter state differs from lastFilterEnabled, lastStoreId is empty, or
        // IS_DC_UPDATED is true. A missing filter value also differs, since null != false. For
        // example, lastStoreId "12" and a stored "15" update the header and set lastStoreId to
        // "15".
        if(lastStoreId != AppSettings.getString("SELECTED_STORE_ID").orEmpty() || lastFilterEnabled != AppSettings.getBoolean("FILTER_ENABLED") || StringUtils.isEmpty(lastStoreId) || AppSettings.getBoolean("IS_DC_UPDATED") == true) {

            lastStoreId = AppSettings.getString("SELECTED_STORE_ID").orEmpty()
            if (!StringUtils.isEmpty(AppSettings.getString("SELECTED_STORE_NAME").orEmpty()))
                // Names are stored lowercased in onStoreDetailsLoaded and capitalized here for the
                // header; an empty name leaves the header unchanged.
                storeNameView()?.text = StringUtils.capitalize(AppSettings.getString("SELECTED_STORE_NAME").orEmpty())

            if (AppSettings.getBoolean("IS_DC_UPDATED") == true)
                // Reset so one DC change triggers only one refresh.
                AppSettings.putBoolean("IS_DC_UPDATED",false)

            // STORE_SELECTED is cleared on every refresh, whatever its value.
            AppSettings.putBoolean("STORE_SELECTED",false)

            // Setting isChecked to a different value fires the switch listener, which writes
            // FILTER_ENABLED back and also refreshes the fragment.
            filterSwitch.isChecked = AppSettings.getBoolean("FILTER_ENABLED") ?: false
            lastFilterEnabled = filterSwitch.isChecked
            val fragment =
                supportFragmentManager.findFragmentByTag("FeaturedShops")
            // The cast relies on the FeaturedShops tag holding only a FeaturedShopsFragment, which
            // showFeaturedShops ensures.
            fragment?.let {
                (it as FeaturedShopsFragment).refresh()
            }

        }
    }

    override fun onUserUpdated(user: User) {
        super.onUserUpdated(user)
    }

    override fun onOrderUpdated(order: Order?) {
        super.onOrderUpdated(order)
    }

    override fun filterContentTabs(tabs: MutableList<ContentTab>) {
        // Removes through the iterator so the list can be changed in place while walking it. Tabs
        // with no type, TAXON_CARDS or LINK are dropped: [LINK, a tab of another type, null]
        // leaves only the middle tab.
        val iterator = tabs.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.type == null || item.type == ContentTab.ContentType.TAXON_CARDS ||
                item.type == ContentTab.ContentType.LINK) {
                iterator.remove()
            }
        }
    }

    override fun onInstaCartLocationResult(show: Boolean) {
        showInstaCartLocation(show)
    }

    /**
     * Stores whether the InstaCart location should be shown
     */
    fun showInstaCartLocation(showLocation: Boolean){
        Log.d(TAG, "locStr --> Insta cart ModernHome showLocation ${showLocation}")
        // INSTA_CART_SHOW is only written here; nothing in this activity reads it.
        AppSettings.putBoolean("INSTA_CART_SHOW", showLocation)
    }

    override fun onSessionReady() {
        // Now that a session exists, unlocks the drawer locked in onCreate and handles any pending
        // deep link.
        drawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        handleIntentData(intent)
    }

    override fun onStoreDetailsLoaded(
        storeDetails: List<StoreDetailsResponse.Result>?
    ) {
        Log.d(TAG, "locStr --> store detail response ${storeDetails}")
        // The first result becomes the selected store. Its id, its name lowercased with
        // Locale.ROOT, and its BOPIS flag as a "true" or "false" string are saved before
        // onStoreSelected runs.
        if (!storeDetails.isNullOrEmpty() && storeDetails.size > 0){

            // Results are appended, so a repeated load adds its entries again.
            StoreCache.stores.addAll(storeDetails)
            AppSettings.putString("SELECTED_STORE_ID", storeDetails[0].id)
            AppSettings.putString("SELECTED_STORE_NAME", storeDetails[0].geomodifier.lowercase(
                Locale.ROOT))
            if (storeDetails[0].bopisEligible) {
                AppSettings.putString("STORE_BOPIS", "true")
            } else {
                AppSettings.putString("STORE_BOPIS", "false")
            }
            onStoreSelected()
        }
        // Called after every result, including null or empty ones.
        presenter.fetchStoreDetailsById("")
    }

    override fun onNewLocation(location: Location) {
        val locStr = location.latitude.toString() + "," + location.longitude
        // A fix with latitude or longitude exactly 0.0 is not saved, but it is still resolved
        // below.
        if (!(location.latitude == 0.0 || location.longitude == 0.0)) {
            AppSettings.putString("LOCATION", locStr)
        }

        Log.d(TAG,
            "locStr --> identified New Location through handle new location method: " + locStr)

        onLocationResolved(LatLng(location.latitude, location.longitude))
    }

    override fun onGeoLocationSuccess(latitude: Double, longitude: Double) {
        handleLocationUpdate(latitude, longitude)
    }

    override fun onRetry() {
        presenter.retry()
    }

    /**
     * Same steps as onNewLocation for coordinates from the geo lookup: save them unless either is
     * 0.0, then resolve.
     */
    fun handleLocationUpdate(latitude: Double, longitude: Double) {

        val locStr = "$latitude,$longitude"
        if (!(latitude == 0.0 || longitude == 0.0)) {
            AppSettings.putString("LOCATION", locStr)
        }

        Log.d(TAG, "locStr --> Geo Location success response${locStr}")
        onLocationResolved(LatLng(latitude, longitude))
    }

    /**
     * Saved location is available
     */
    override fun onSavedLocationAvailable(location: String) {
        Log.d(TAG, "locStr --> Saved location Preference value available")
        val array = location.split(',')
        // Expects the "lat,lon" form written by the other location handlers; a string without a
        // comma or with non-numeric parts throws.
        onLocationResolved(LatLng(array[0].toDouble(), array[1].toDouble()))
    }

    /**
     * Falls back to the default fulfillment DC when geo location failed
     */
    override fun onGeoLocationFailure() {
        Log.d(TAG, "locStr --> Geo Location failure response")
        if (!ActivityUtils.isNullOrEmpty(viewModel().getFulfillmentDCs())) {
            // Every DC marked default is saved and resolved, so with two defaults the later one's
            // location is what stays in LOCATION.
            for (fulfillmentDc in viewModel().getFulfillmentDCs()) {
                if (fulfillmentDc.defaultDC) {
                    val locStr = fulfillmentDc.latitude + "," + fulfillmentDc.longitude
                    AppSettings.putString("LOCATION", locStr)
                    onLocationResolved(LatLng(fulfillmentDc.latitude!!.toDouble(), fulfillmentDc.longitude!!.toDouble()))
                }
            }
        } else {
            // With no DCs loaded, onLocationResolved skips the nearest-DC step and only schedules
            // the fetches, which read whatever LOCATION already holds.
            onLocationResolved(LatLng(0.0, 0.0))
        }
    }

    /**
     * Stores the fulfillment DCs and resolves the location of the default one
     */
    override fun onFulfillmentDCsLoaded(response: FulfillmentDCResponse?) {
        if (response != null) {
            // The list is stored before the loop so onLocationResolved can measure against it; a
            // null response leaves the stored list unchanged.
            viewModel().setFulfillmentDCs(response.fulfillmentDcs)
            for (fulfillmentDc in viewModel().getFulfillmentDCs()) {
                if (fulfillmentDc.defaultDC) {
                    val locStr = fulfillmentDc.latitude + "," + fulfillmentDc.longitude
                    AppSettings.putString("LOCATION", locStr)
                    onLocationResolved(LatLng(fulfillmentDc.latitude!!.toDouble(), fulfillmentDc.longitude!!.toDouble()))
                }
            }
        }
    }

    /**
     * Uses the saved location if there is one, otherwise asks the presenter for the geo location
     */
    override fun onLocationResolutionRequired(exception: ResolvableApiException) {
        val locStr = AppSettings.getString("LOCATION")
        if (!locStr.isNullOrEmpty()) {
            Log.d(TAG, "locStr --> onResume promo banner called loc available")
            val array = locStr.split(',')
            onLocationResolved(LatLng(array[0].toDouble(), array[1].toDouble()))
        } else {
            // The key is looked up by name at runtime in this app's package.
            val apiKey = getString(resources.getIdentifier("google_api_key", "string", packageName))
            Log.d(TAG, "locStr --> Geo location API Call")
            presenter.fetchGeoLocation(apiKey)
        }
    }

    override fun openTaxonomy(taxonomy: Taxonomy) {
        presenter.setSelectedTaxonomy(taxonomy.name)
        ViewTaxonomyActivity.start(this)
    }

    /**
     * Identifies the nearest fulfillment DC and fetches the store details
     */
    private fun onLocationResolved(clientLocation: LatLng) {


        if (!ActivityUtils.isNullOrEmpty(viewModel().getFulfillmentDCs())) {
            // Distances map back to DC codes; two DCs at exactly the same distance share a key, so
            // the later code wins.
            val myDistance = HashMap<Double, String>()
            val distanceArray: ArrayList<Double> = ArrayList()
            for (fulfillmentDc in viewModel().getFulfillmentDCs()) {
                val distance =
                    DistanceCalculator().distanceBetween(clientLocation.latitude,
                        clientLocation.longitude,
                        fulfillmentDc.latitude?.toDoubleOrNull(),
                        fulfillmentDc.longitude?.toDoubleOrNull())
                Log.d(TAG,
                    "locStr --> Meter Fulfillment: " + fulfillmentDc.code + ": " + distance)
                myDistance[distance] = fulfillmentDc.code.toString()
                distanceArray.add(distance)
            }

            // Example: DC A at 1200.0 and DC B at 800.0 give a minimum of 800.0, so IDENTIFIED_DC
            // is B. The list is non-empty here, so the minimum is never null.
            val IDENTIFIED_DC = distanceArray.minOrNull()?.let { myDistance[it] }
            Log.d(TAG, "locStr --> IDENTIFIED_DC: $IDENTIFIED_DC")
            AppSettings.putString("IDENTIFIED_DC", IDENTIFIED_DC.toString())
        }


        // Both fetches are scheduled whether or not a DC was identified.
        scheduleLocationFetch()
        scheduleStoreDetailFetch()
    }

    private fun scheduleLocationFetch() {
        // After 2000 ms, reads LOCATION as saved at that moment and checks it for InstaCart;
        // nothing is sent when no location is saved.
        Handler().postDelayed(Runnable {
            val locStr = AppSettings.getString("LOCATION")

            Log.d(TAG, "locStr --> call API for check location instacart detail ${locStr}")
            if (locStr != null) {
                presenter.checkInstaCartLocation(locStr)
            }
        }, 2000)
    }

    private fun scheduleStoreDetailFetch() {
        // A 0 ms delay still defers the fetch until the current message finishes, and LOCATION is
        // read when it runs. BOPIS is passed as "false"; without a location, the by-id fetch with
        // an empty id is used.
        Handler().postDelayed(Runnable {
            val locStr = AppSettings.getString("LOCATION")
            Log.d(TAG, "locStr --> call store detail ${locStr}")

            //Call if location is available
            if (locStr != null){
                val bopis = "false"
                presenter.fetchStoreDetails(locStr, bopis)
            }else{
                presenter.fetchStoreDetailsById("")
            }
        }, 0)
    }

    /**
     * Shows the featured shops with the promo banners, if there are any
     */
    override fun onPromoBannersLoaded(response: PromoBannerResponse) {
        // A null or empty banner list still shows the featured shops, only without a
        // PromoBannerConfig.
        if (response.promo_banner.isNullOrEmpty()) {
            showFeaturedShops(null)
        } else {
            val promoBanner = response.promo_banner
            val speed = response.autoplay_speed
            showFeaturedShops(PromoBannerConfig(speed, promoBanner))
        }
    }

    override fun onPromoBannersFailed() {
        showFeaturedShops(null)
    }

    private fun showFeaturedShops(manager: PromoBannerConfig?) {
        Log.d(TAG, "Begin Featured shop view added: " + featuredShopShown)
        if (!featuredShopShown) {
            featuredShopShown = true
            val ft = supportFragmentManager.beginTransaction()
            var fragment =
                supportFragmentManager.findFragmentByTag("FeaturedShops")
            // A fragment already under the tag, such as one restored with the activity, is removed
            // in the same transaction that adds the new one.
            if (fragment != null) ft.remove(fragment)
            fragment = createFeaturedFragment(manager)
            ft.add(frameContainerFirst.id, fragment, "FeaturedShops")
            ft.commit()
            frameContainerFirst.visibility = View.VISIBLE
            Log.d(TAG,
                "End Featured shop view added: " + featuredShopShown)
        }
    }

    private fun createFeaturedFragment(manager: PromoBannerConfig?): Fragment {
        // Passes the "homepage" source together with the sort button, its container and the filter
        // row, so the fragment works with views owned by this activity.
        return FeaturedShopsFragment.newInstance(
            "homepage",
            manager,
            sortContainer,
            sortButton,
            filterSwitchLayout,
            false
        )
    }

    /**
     * Method used to Go to Gift card design screen
     */
    override fun openGiftCardDesign() {
        GiftCardDesignActivity.start(this)
    }

    /**
     * Method used to Go to categories landing screen
     */
    override fun openCategories() {
        CategoriesLandingActivity.start(this)
    }

    /**
     * Opens the order a home tab's product grid picked: the cart, which shows the current order
     */
    fun openOrder(order: Order) {
        Navigator.openCart(this)
    }

    override fun openTaxonLevel1(taxon: Taxon) {
        ViewTaxonLevel1Activity.start(this, taxon)
    }

    override fun openTaxonLevel2(taxon: Taxon) {
        ViewTaxonLevel2Activity.start(this, taxon)
    }

    /**
     * Popup view for open play store for app update
     */
    override fun showUpdateDialog(message: String) {
        // Back and outside taps can't dismiss it; its only button opens the app's store listing.
        val bottomSheetDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(DialogStrings.update) { _, _ ->
                Navigator.openUrl(this,
                    "http://play.google.com/store/apps/details?id=com.example.shop")
            }
            .create()
        bottomSheetDialog.show()
    }

    override fun onFinished() {
    }

    /**
     * The flags live in the companion, so every instance shares them for the life of the process.
     * Both start true and are reset from remote config in onCreate and onResume, and only the
     * read-only getters expose them.
     */
    companion object {

        private val TAG: String = ModernHomeActivity::class.java.simpleName

        /**
         * Featured shops enabled flag
         */
        private var fsEnabled: Boolean = true

        val getFsEnabled: Boolean
            get() {
                return fsEnabled
            }
        /**
         * Product list enabled flag
         */
        private var productListEnabled: Boolean = true

        val getProductListEnabled: Boolean
            get() {
                return productListEnabled
            }
    }

}
