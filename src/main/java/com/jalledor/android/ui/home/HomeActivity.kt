/*
 * Runs the app's main screen: a WebView showing the site, a bottom navigation bar built from
 * remote config, and overlay sheets for shop, payment and search. initViews pulls dependencies
 * from the generated component once, and onCreate then logs a screen view, may post a delayed
 * prompt, registers a process-wide session observer and either calls observeMenuData or builds the
 * web view at once. onResume re-reads remote config for a forced-update check and the base URL,
 * then calls observeMenuData again. Pages load through openUrlIfConnected, which checks the
 * network and uses currentUrl and loadedUrl to turn a repeated URL into a reload. Links outside
 * the base host go to openExternalUrl, and the clicks, JavaScript bridges and LiveData events
 * reach back into this activity through small helper objects built with `this` and an integer
 * argument.
 */
package com.jalledor.android.ui.home

import app.analytics.AnalyticsTracker
import app.analytics.FirebasePerfTrace
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bootstrap.DeviceIdStore
import app.bootstrap.RemoteConfigManager
import injection.ContextListener
import com.taltavia.Blueshift
import com.google.gson.reflect.TypeToken
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.AppUpdateModel
import com.jalledor.android.data.model.remoteconfig.BottomMenuModel
import com.jalledor.android.ui.base.NoInternetActivity
import app.ui.common.AppUtils
import app.config.AppConstants
import databinding.HomeBinding
import app.di.AppComponent
import app.dialog.ConfirmDialogController
import app.dialog.ProgressLoader
import app.dialog.LambdaAction
import json.JsonParser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import navigation.BottomMenuSelectionListener
import androidx.core.app.NotificationManagerCompat
import app.search.SearchTermStorage
import storelocator.BaseViewActivity
import storelocator.SharedViewModel
import storelocator.LocationViewModel
import app.webbridge.BackPressCallback
import app.webbridge.HomeClickListener
import app.webbridge.HomeEventHandler
import app.webbridge.HomeViewModel
import app.webbridge.HomeDeferredAction
import app.webbridge.HomeLifecycleStarter
import app.webbridge.JsMessageHandler
import app.webbridge.MetaDataBridge
import app.webbridge.MetaDataHandler
import app.webbridge.UrlChangeBridge
import app.webbridge.ViewEventObserver
import app.webbridge.WebChromeDispatcher
import app.webbridge.WebMessageBridge
import app.webbridge.WebViewNavigationClient
import work.SessionLifecycleObserver
import app.invalidation.WorkScheduler

class HomeActivity : BaseViewActivity() {

    var retryCount = 0
    var isLoading = false
    /**
     * Last URL accepted by openUrlIfConnected while a network was present; loadedUrl is the last
     * one actually passed to loadUrl, and when the two are equal the next request becomes a
     * reload.
     */
    var currentUrl:String?=null
    var loadedUrl:String?=null
    lateinit var binding: HomeBinding
    lateinit var fbAnalytics: AnalyticsTracker
    lateinit var forceUpdateAlert: ConfirmDialogController
    lateinit var progressLoader: ProgressLoader
    lateinit var fbPerfTrace: FirebasePerfTrace
    lateinit var sessionManager: WorkScheduler
    lateinit var appConfig: SearchTermStorage
    var hasLaunched=false
    var wasPaused=false
    var isWebReady:Boolean = false
    var hasDeepLink:Boolean=false
    /**
     * Makes initViews resolve its providers only on the first call for this activity instance;
     * later calls leave the fields as they are.
     */
    var dependenciesInjected=false
    /** Web view scroll offset saved when "done" shows, restored when the page closes. */
    var scrollPosition = 0
    /**
     * Main-looper handler for the delayed action posted in onCreate; onDestroy clears everything
     * it still holds, so that action cannot run after the activity is gone.
     */
    private val deferredHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroy can remove the same observer instance from the process lifecycle during a
     * configuration change.
     */
    private var sessionObserver: SessionLifecycleObserver? = null
    /**
     * observeMenuData runs on every onResume, and possibly in onCreate as well; this flag limits
     * the three LiveData observers to one registration each.
     */
    private var menuObserved = false

    init {
        // Listeners added here run inside super.onCreate, before any line after it in onCreate.
        addOnContextAvailableListener(ContextListener(this, 4))
    }

    /**
     * These view models are scoped to the activity and outlive configuration changes, so flags
     * stored on viewModel persist across rotation.
     */
    val viewModel:HomeViewModel by viewModels()
    val navViewModel:SharedViewModel by viewModels()
    val menuViewModel by viewModels<LocationViewModel>()
    /**
     * Registered with the back-press dispatcher at the end of initWebView, tied to this activity's
     * lifecycle.
     */
    val backPressCallback = BackPressCallback(this, 0)

    override fun createContentView(): View {
        // Every method below reads binding, so it must be assigned before initWebView or any sheet
        // helper runs.
        binding = HomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        if(!dependenciesInjected){
            dependenciesInjected = true
            // Each provider's get() result is cast to its concrete type and stored in the lateinit
            // fields that onCreate and later methods read.
            val activityComponent = generatedComponent() as AppComponent
            val singletonComponent = activityComponent.singletonComponent
            remoteConfig = singletonComponent.remoteConfigManager.get() as RemoteConfigManager
            fbAnalytics = singletonComponent.analyticsTracker.get() as AnalyticsTracker
            forceUpdateAlert = activityComponent.alertDialogProvider.get() as ConfirmDialogController
            progressLoader = activityComponent.progressLoaderProvider.get() as ProgressLoader
            fbPerfTrace = singletonComponent.performanceTrace.get() as FirebasePerfTrace
            sessionManager = singletonComponent.workScheduler.get() as WorkScheduler
            singletonComponent.securePrefs.get()
            appConfig = singletonComponent.searchTermStorage.get() as SearchTermStorage
        }
    }

    fun hideShopSheet() {
        // The sheet container is hidden on every call; the fragment call runs only while the
        // tagged fragment is visible.
        binding.bottomSheetShop.visibility = View.GONE
        if (AppUtils.isFragmentVisible(supportFragmentManager, "shop_sheet_tag")) {
            AppUtils.replaceFragment(
                true,
                "shop_sheet_tag",
                supportFragmentManager,
                R.anim.hold_enter, R.anim.slide_out_bottom
            )
        }
    }

    fun hidePaymentSheet(){
        // Menu group 0 is re-enabled and the bar's alpha reset only inside this check, so calling
        // this with no payment sheet showing leaves the bar as it is.
        if (AppUtils.isFragmentVisible(supportFragmentManager, "payment_sheet_tag")) {
            binding.bottomNavigation.menu.setGroupEnabled(0, true)
            binding.bottomNavigation.alpha = 1.0f
            AppUtils.replaceFragment(
                true,
                "payment_sheet_tag",
                supportFragmentManager,
                containerId = 2131296756
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.logMessage("On Create Called")

        // The value of AppUtils.defaultState at this moment is logged as the previous screen.
        val currentScreen = AppUtils.defaultState

        val event = Bundle().apply {
            putString("current_screen", "Home")
            putString("previous_screen", currentScreen)
            putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
        }
        fbAnalytics.firebaseAnalytics.logEvent("cu_screen_view", event)
        // Notifications off: the delayed action is posted only when the stored
        // BLUESHIFT_APP_REMINDER int (0 if absent) is one of AppConstants.reminderDays.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (AppConstants.reminderDays.contains(DeviceIdStore.requirePrefs().getInt("BLUESHIFT_APP_REMINDER", 0))) {
                if(!viewModel.isLocationPromptShown){
                    // Runs 10 seconds later on the main looper; setting the view-model flag right
                    // after keeps a re-created activity (for example after rotation) from posting
                    // it a second time.
                    deferredHandler.postDelayed(HomeDeferredAction(this, 1), 10000L)
                    viewModel.isLocationPromptShown  = true
                }
            }
        } else {
            // With notifications enabled, the push opt-in call is repeated on every onCreate.
            Blueshift.optInForPushNotifications(this, true)
        }

        val observer = SessionLifecycleObserver(sessionManager)
        sessionObserver = observer
        // Attached to the process lifecycle instead of this activity, so it sees the whole app
        // move between foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            observer
        )

        if(viewModel.isLocationOptInVisible()){
            AppUtils.logMessage("Location Opt In Enabled in Remote Config")
            val currentProcessId = android.os.Process.myPid().toString()
            // The old value is read before the current process id overwrites it below. Example:
            // stored "1234", and after a process restart the pid is "5678", so the values differ
            // and the flag is set; a rotation in the same process keeps "1234" and sets nothing.
            val storedProcessId = DeviceIdStore.prefs.getString("APP_FRESH_OPEN", null)
            AppUtils.logMessage("processId: $currentProcessId storeId: $storedProcessId")
            // commit = false applies the edit asynchronously; the comparison uses the value
            // already read, so the write order does not matter.
            DeviceIdStore.prefs.edit(commit = false) { putString("APP_FRESH_OPEN", currentProcessId) }
            if (storedProcessId==null || storedProcessId != currentProcessId) {
                DeviceIdStore.requirePrefs().edit(commit=false){putBoolean("SHOULD_INJECT_PREVIEW_COOKIES", true)}
            }

            // initWebView is not called in this branch.
            observeMenuData()
        }else{

            AppUtils.logMessage("Location Opt In Disabled in Remote Config")

            initWebView()
        }

        // The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            HomeLifecycleStarter(this@HomeActivity).start()
        }
    }

    override fun onDestroy() {
        // The loader's window is dismissed while the window exists, also when the activity is
        // finishing.
        if(window!=null){
            progressLoader.dismiss()
        }
        // Removes the pending delayed action if its 10 seconds have not passed yet.
        deferredHandler.removeCallbacksAndMessages(null)
        // The observer stays after a finishing destroy, so the app going to the background still
        // schedules the session timeout; the re-created activity adds its own.
        if (isChangingConfigurations) sessionObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val updates = viewModel.remoteConfig.getConfigValue("app_force_update")
        // Null config parses to null and skips the check; the dialog is built only when isEnabled
        // is exactly true.
        val updateModel = JsonParser().parse(AppUpdateModel::class.java, updates) as AppUpdateModel?
        if (updateModel != null) {
            val isEnabled = updateModel.isEnabled
            if (isEnabled == true) {
                // When the check is enabled, the config must supply both version and message, or
                // these !! calls throw.
                val appUpdate = updateModel.version!!
                // installed version name
                val version = "6.04.03.00"
                if (compareVersions(version, appUpdate) < 0) {
                    val updateTitle = getString(2131886110)
                    val message = updateModel.message!!
                    val update = getString(2131886109)
                    // The confirm action opens the store listing for this package through
                    // openExternalUrl; the dialog is set up again on every onResume while the
                    // version stays lower.
                    forceUpdateAlert.bindContent(updateTitle, message, update) {
                        openExternalUrl("http://play.google.com/store/apps/details?id=$packageName")
                    }
                    forceUpdateAlert.showDialog()
                }
            }
        }

        val baseUrlValue = viewModel.remoteConfig.getConfigValue("app_base_url")
        // Only one trailing slash is removed, for example "base/" becomes "base"; other code
        // appends "/" or "/search" to AppUtils.baseUrl, so only a single slash joins them.
        val baseUrl = if(baseUrlValue.endsWith("/")){
            baseUrlValue.removeSuffix("/")
        } else {
            baseUrlValue
        }
        AppUtils.baseUrl = baseUrl
        // Repeats the location check on each resume; observers are still added only once.
        observeMenuData()
    }

    /**
     * Compares dot-separated numeric parts from left to right, with a missing part read as 0, so
     * "1.2" equals "1.2.0" and "04" equals "4"; a non-numeric part makes toInt throw
     * NumberFormatException.
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split(".").map { it.toInt() }
        val pb = b.split(".").map { it.toInt() }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    fun initWebView() {
        AppUtils.logMessage("init called")

        binding.webView.setBackgroundColor(Color.WHITE)

        val webView = binding.webView
        // Mutable holders shared with the navigation client, which can update them as pages load.
        val pageUrl = Ref.ObjectRef<String>()
        val loadingFlag = Ref.BooleanRef()
        val lastUrl = Ref.ObjectRef<String>()

        val webViewHelper = viewModel.webViewHelper
        // Both calls are skipped when the helper has no cookie manager.
        webViewHelper.cookieManager?.setAcceptCookie(true)
        webViewHelper.cookieManager?.setAcceptThirdPartyCookies(webView, true)

        viewModel.configureWebView(webView)

        // Page scripts reach these objects as globals under the given names; JavaScript names are
        // case-sensitive, so "Android" and "android" are separate bridges.
        webView.addJavascriptInterface(
            WebMessageBridge(JsMessageHandler(viewModel, 0)),
            "Android"
        )
        webView.addJavascriptInterface(
            MetaDataBridge(MetaDataHandler(viewModel, 0)),
            "AndroidInterface"
        )
        webView.addJavascriptInterface(
            UrlChangeBridge(LambdaAction(2)),
            "android"
        )
        webView.webViewClient = WebViewNavigationClient(loadingFlag, viewModel, pageUrl, lastUrl)
        webView.webChromeClient = WebChromeDispatcher(viewModel, 0)

        binding.backButton.setOnClickListener(HomeClickListener(this, 0))
        binding.doneButton.setOnClickListener(HomeClickListener(this, 0))
        // A string resource equal to "production" hides the redirect button; any other value shows
        // it and wires its click handler.
        if(getString(2131886185) == "production"){
            binding.redirectButton.visibility = View.GONE
        }else{
            binding.redirectButton.visibility = View.VISIBLE
            binding.redirectButton.setOnClickListener(HomeClickListener(this, 2))
        }

        val remoteConfigManager = viewModel.remoteConfig
        // With flavorPrefix "x" the key is "android_x_price_scanner_feature_flag"; an empty or
        // null prefix uses the plain key.
        val priceScannerFlag = if (!TextUtils.isEmpty(RemoteConfigManager.flavorPrefix)) {
            "android_${RemoteConfigManager.flavorPrefix}_price_scanner_feature_flag"
        } else {
            "price_scanner_feature_flag"
        }
        val isPriceScannerEnabled = remoteConfigManager.firebaseConfig.getBoolean(priceScannerFlag)

        binding.ivScanner.isVisible = isPriceScannerEnabled

        binding.ivNotification.setOnClickListener(HomeClickListener(this, 3))

        binding.zipcode.setOnClickListener(HomeClickListener(this, 4))

        binding.ivScanner.setOnClickListener(HomeClickListener(this, 5))

        binding.ivAccount.setOnClickListener(HomeClickListener(this, 6))

        // The trace covers only the bottom-bar setup and is stopped below whether or not the bar
        // ends up visible.
        fbPerfTrace.tabBarTrace = fbPerfTrace.firebasePerformance.newTrace("tab_bar_trace")
        fbPerfTrace.tabBarTrace?.start()

        val appBottomBarItems = viewModel.remoteConfig.getConfigValue("app_bottom_bar_items")
        // A blank config value yields null, which takes the branch that hides the bar.
        val barItemList: List<BottomMenuModel>? = if (TextUtils.isEmpty(appBottomBarItems)) {
            null
        } else {
            val type = object : TypeToken<List<BottomMenuModel>>() {}.type
            JsonParser().fromJson<List<BottomMenuModel>>(appBottomBarItems, type)
        }

        // Entries are read by position 0–4 onto five fixed menu items (jalledor, drops, search,
        // favorite, cart), so the list must hold at least five items; a shorter list hides the bar.
        if (barItemList != null && barItemList.size >= 5) {
            // If no entry is active, the whole bar is hidden, though the items are still filled in
            // below.
            binding.bottomNavigation.visibility = if (barItemList.any { it.active }) View.VISIBLE else View.GONE
            val menu = binding.bottomNavigation.menu

            menu.findItem(R.id.item_jalledor).apply {
                this.title = barItemList[0].title
                this.isVisible = barItemList[0].active
                AppUtils.showMenuTooltip(this@HomeActivity,
                    this,
                    barItemList[0].iconUrl,
                    2131165405
                )
            }

            menu.findItem(R.id.item_drops).apply {
                this.title = barItemList[1].title
                this.isVisible = barItemList[1].active
                AppUtils.showMenuTooltip(this@HomeActivity,
                    this,
                    barItemList[1].iconUrl,
                    2131165406
                )
            }

            menu.findItem(R.id.item_search).apply {
                this.title = barItemList[2].title
                this.isVisible = barItemList[2].active
                AppUtils.showMenuTooltip(this@HomeActivity,
                    this,
                    barItemList[2].iconUrl,
                    2131165404
                )
            }

            menu.findItem(R.id.item_favorite).apply {
                this.title = barItemList[3].title
                this.isVisible = barItemList[3].active
                AppUtils.showMenuTooltip(this@HomeActivity,
                    this,
                    barItemList[3].iconUrl,
                    2131165408
                )
            }

            menu.findItem(R.id.item_cart).apply {
                this.title = barItemList[4].title
                this.isVisible = barItemList[4].active
                AppUtils.showMenuTooltip(this@HomeActivity,
                    this,
                    barItemList[4].iconUrl,
                    2131165403
                )
            }

            // The listener receives the full list; setting selectedItemId afterwards goes through
            // this listener, so selecting the first item is handled on startup as well.
            binding.bottomNavigation.setOnItemSelectedListener(BottomMenuSelectionListener(4, this, barItemList))
            binding.bottomNavigation.selectedItemId = R.id.item_jalledor
        } else {
            binding.bottomNavigation.visibility = View.GONE
        }
        fbPerfTrace.tabBarTrace?.stop()

        // Example: "p?utm_source=mail&x=1" splits on & into "p?utm_source=mail" and "x=1"; the
        // first splits on = into "p?utm_source" and "mail", so source is "mail". If several parts
        // match, the last one wins, and with no match source stays empty.
        var deepLink=intent?.extras?.getString("deep_link")
        if (!deepLink.isNullOrEmpty()) {
            val deepLinkSplit = deepLink.split("&").toTypedArray()
            var deeplinkSource = ""
            if (deepLinkSplit.isEmpty() != true) {
                for (deeplinkModel in deepLinkSplit) {
                    if (deeplinkModel.contains("utm_source")) {
                        val utmSource =
                            deeplinkModel.split("=").toTypedArray()
                        if (utmSource.size > 1) {
                            deeplinkSource = utmSource[1]
                        }
                    }
                }
            }
            val logEvent = Bundle()
            logEvent.putString("url", deepLink)
            logEvent.putString("source", deeplinkSource)
            logEvent.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
            fbAnalytics.firebaseAnalytics.logEvent(
                "deepLinkClickEvent",
                logEvent
            )
            deepLink = AppUtils.resolveUrl(deepLink)
            // Same-site links open in the web view only when isBaseHostUrl accepts them; all
            // others are handed to an outside app.
            if (isBaseHostUrl(deepLink)) {
                openUrlIfConnected(deepLink)
            } else {
                openExternalUrl(deepLink)
            }
        }

        // These observers are bound to this activity's lifecycle and receive events only while it
        // is at least started.
        viewModel.events.observe(this, ViewEventObserver(0, HomeEventHandler(this, 5)))

        viewModel.pendingEvents.observe(this, ViewEventObserver(0, HomeEventHandler(this, 6)))

        viewModel.state.observe(this, ViewEventObserver(0, HomeEventHandler(this, 0)))

        navViewModel.orderPlaced.observe(this, ViewEventObserver(0, HomeEventHandler(this, 1)))

        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    fun openUrlIfConnected(url: String) {
        // The shop sheet is hidden before the network check, so it closes even when the call ends
        // in the no-internet screen.
        hideShopSheet()
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // Only Wi-Fi, cellular or ethernet transports count as connected; with no active network
        // or any other transport, the no-internet screen opens and this activity finishes.
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {

                this.currentUrl = url

                // Example: opening the same URL twice loads it the first time with the loader
                // shown, and the second time only reloads without showing the loader.
                if(this.currentUrl!=loadedUrl){
                    progressLoader.show()
                    binding.webView.loadUrl(currentUrl!!)
                    loadedUrl = currentUrl

                }else{
                    binding.webView.reload()
                }
                AppUtils.logMessage("URL Clicked: $currentUrl")
            } else {
                startActivity(Intent(this, NoInternetActivity::class.java))
                finish()
            }
        } else {
            startActivity(Intent(this, NoInternetActivity::class.java))
            finish()
        }
    }

    /**
     * Schemes must match ignoring case, and the host must equal the base host or end with "." plus
     * it. With base host "h", "m.h" passes, while "xh" fails because of the dot; an empty host on
     * either side returns false.
     */
    private fun isBaseHostUrl(url: String): Boolean {
        val base = Uri.parse(viewModel.remoteConfig.getConfigValue("app_base_url"))
        val baseHost = base.host
        val target = Uri.parse(url)
        val host = target.host
        if (baseHost.isNullOrEmpty() || host.isNullOrEmpty()) return false
        if (!target.scheme.equals(base.scheme, ignoreCase = true)) return false
        return host.equals(baseHost, ignoreCase = true) ||
            host.lowercase().endsWith("." + baseHost.lowercase())
    }

    fun observeMenuData(){
        // The settings check runs on every call, even after the observers are already attached.
        menuViewModel.checkLocationSettings()
        if (!menuObserved) {
            menuObserved = true
            menuViewModel.settings.observe(this, ViewEventObserver(0, HomeEventHandler(this, 2)))
            menuViewModel.locationPermissionsStatus.observe(this, ViewEventObserver(0, HomeEventHandler(this, 3)))
            menuViewModel.location.observe(this, ViewEventObserver(0, HomeEventHandler(this, 4)))
        }
    }


    fun openExternalUrl(url: String?) {
        try {
            // A null or empty URL does nothing; if starting the view intent throws, for example
            // when no app handles the link, only the URL is logged at level 4.
            if (!url.isNullOrEmpty()) {
                val webpage = Uri.parse(url)
                val i = Intent(Intent.ACTION_VIEW, webpage)
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(i)
            }
        } catch (e: Exception) {
            AppUtils.logMessageWithLevel(4, "$url")
        }
    }

    fun handleBottomMenuItemClick(title:String, model:BottomMenuModel) {
        fbAnalytics.trackClick(title, model.url.toString())
        val key = title.lowercase()
        // Matching ignores case, so a title of "Cart" also logs the extra cart event.
        val isCart = key == "cart"
        if (isCart) {
            val logEventAds = Bundle()
            logEventAds.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
            fbAnalytics.firebaseAnalytics.logEvent("bottomCartClick", logEventAds)
        }

        val url = AppUtils.resolveUrl(model.url.toString())

        // Only inApp == true opens in the web view; false or null sends the URL to an outside app.
        if (model.inApp == true) {
            openUrlIfConnected(url)
        } else {
            openExternalUrl(url)
        }
    }

    fun handleBackPress() {
        // While the web view has history, it goes back with the loader shown; otherwise it reloads
        // the base page.
        if (binding.webView.canGoBack()) {
            progressLoader.show()
            binding.webView.goBack()
        } else {
            // reset the page history entry to the base URL before reloading it
            binding.webView.evaluateJavascript(
                "window.history.replaceState({}, '', '${AppUtils.baseUrl}/');",
                null
            )
            // onResume has already trimmed the base URL's trailing slash, so this yields exactly
            // one slash.
            val baseURl = "${AppUtils.baseUrl}/"
            openUrlIfConnected(baseURl)
            // Called right after the load request, so no earlier page stays reachable by going
            // back.
            binding.webView.clearHistory()
        }
    }


    /** Logs the share click; the product page's metadata then arrives through AndroidInterface. */
    fun prepareShare() {
        AppUtils.logMessage("Share clicked: ${binding.webView.url}")
    }

    /**
     * Close callback of the search screen. Acts only while it is showing; a null or empty query
     * closes search without loading a page.
     */
    fun closeSearchScreen(queryText: String?) {
        val fm = supportFragmentManager
        if (AppUtils.isFragmentVisible(fm, "search_screen_tag")) {
            // The bottom bar is shown again when search closes, even if the query is empty.
            binding.bottomNavigation.visibility = View.VISIBLE
            AppUtils.replaceFragment(true, "search_screen_tag", fm)
            if (!TextUtils.isEmpty(queryText)) {
                binding.searchText.text = queryText
                // Uri.encode escapes the query, so "red shoes" becomes "/search?q=red%20shoes"
                // after the base URL.
                openUrlIfConnected(AppUtils.baseUrl + "/search?q=" + Uri.encode(queryText))
            }
        }
    }

    /**
     * Callback of the shop sheet. With a null path nothing is logged or opened; the sheet is hidden
     * in every case.
     */
    fun openCategory(categoryName: String?, categoryPath: String?) {
        if (categoryPath != null) {
            val bundle = Bundle()
            bundle.putString("categoryName", categoryName)
            bundle.putString("categoryPath", categoryPath)
            bundle.putString("device_uuid", DeviceIdStore.getOrCreateDeviceId())
            fbAnalytics.firebaseAnalytics.logEvent("categoryClickEvent", bundle)
            // The category path is resolved through AppUtils.resolveUrl and then follows the same
            // connectivity check as other in-app links.
            openUrlIfConnected(AppUtils.resolveUrl(categoryPath))
        }
        hideShopSheet()
    }
}
