/*
 * Runs the shop screen: a banner, a two-column grid of spotlight taxons, and a tabbed pager of
 * taxons whose product lists the presenter loads. ShopPresenter drives the screen through the
 * ShopView callbacks, and the activity sends it user actions: tab changes, debounced sort-button
 * taps, sort and filter sheet choices, and spotlight clicks. Each product load reads the current
 * pager page to get its taxon ID, and picks the sort order from the last sort sheet, FilterManager
 * or RELEVANCE. Store selection and the filter switch are stored in AppSettings and read back on
 * resume, and a changed store reloads the products. Deep-link paths become intent extras before
 * super.onCreate.
 */
package com.jalledor.android.main.collection

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.SpotlightTaxon
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.search.SearchActivity

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import com.jalledor.android.core.taxon.TaxonPagerAdapter

import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import filters.StoreFinderFragment

import util.ActivityUtils
import util.FilterManager
import util.ProductSort
import util.StringUtils
import com.jalledor.android.core.util.ViewUtils

import common.AppSettings

import shop.ShopPresenter
import shop.ShopView
import shop.SpotlightGridSpacing
import shop.SpotlightTaxonsAdapter

import res.AnimRes
import res.AnimatorRes
import res.ColorRes
import res.ConfigStrings
import res.CoreViewIds
import res.DrawableRes
import res.LayoutRes

import store.StoreCache

import navigation.Navigator

import analytics.Tracker

import com.jalledor.android.core.sort.FilterOptionsBottomSheetFragment
import com.jalledor.android.core.sort.FilterOptionsListener

import base.BaseActivity

import di.Injector

import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject


/**
 * Acts as the ShopView that ShopPresenter calls back into; the presenter is attached at the end of
 * onCreate and detached in onDestroy.
 */
class ShopActivity : BaseActivity(), ShopView {
    lateinit var bannerImage: AppCompatImageView
    lateinit var taxonTabsViewPager: ViewPager
    lateinit var spotlightTaxonsRecyclerView: RecyclerView
    lateinit var taxonTabs: TabLayout
    lateinit var toolbar: Toolbar
    lateinit var filterSwitchCompat: SwitchCompat
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var cartCounter: TextView
    lateinit var toolbarBack: ImageView

    lateinit var spotlightTaxonsAdapter: SpotlightTaxonsAdapter
    lateinit var taxonPagerAdapter: TaxonPagerAdapter
    /**
     * Supplied by Injector in injectDependencies, using a ShopModule built from the shopName and
     * tab permalink extras.
     */
    @Inject lateinit var presenter: ShopPresenter
    lateinit var sortButton: FloatingActionButton
    lateinit var instaCard: ImageView
    /**
     * Debounced sort-button click stream; disposed in onDestroy before the presenter is detached.
     */
    lateinit var clicksSubscription: Disposable

    lateinit var shortOptionsCircle: RelativeLayout
    lateinit var sortOptionContainer: LinearLayout
    lateinit var filterOptionContainer: LinearLayout
    /**
     * Set only from the search screen's OK result in onActivityResult.
     */
    private var cartCounterChanged = false
    /**
     * Changes only when a toggleSortOptions animation ends, so it lags the requested state while
     * the animation runs.
     */
    private var optionsExpanded = false
    private lateinit var filterSwitchLayout: RelativeLayout
    /**
     * These three are nullable because they are looked up without a non-null assertion, and every
     * use goes through a safe call.
     */
    private var storeSelectorLayout: RelativeLayout? = null
    private var storeNameText: AppCompatTextView? = null
    private var storeHintText: AppCompatTextView? = null

    /**
     * Last sort sheet shown; while it is non-null, reloads use its selected order instead of the
     * default.
     */
    private var filterFragment: SortOptionsBottomSheetFragment? = null
    /**
     * Store ID already applied to the product list; applySelectedStore compares it with the stored
     * ID to decide whether to reload.
     */
    private var selectedStoreId: String = ""
    /**
     * Mirrors the filter switch state and is rewritten on every updateFilterSwitchVisibility call.
     */
    private var filterEnabled: Boolean = false

    companion object {
        /**
         * Identifies the search activity's result in onActivityResult.
         */
        private const val REQUEST_CODE = 4009
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_shop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isHomeScreen = false
        // Runs before super.onCreate so the shopName and permalink extras are already on the
        // intent when injectDependencies reads them to build ShopModule.
        parseDeepLinkIntent()
        super.onCreate(savedInstanceState)
        bannerImage = findViewById(CoreViewIds.bannerImage)!!
        spotlightTaxonsRecyclerView = findViewById(CoreViewIds.spotlightTaxonsRecyclerView)!!
        taxonTabs = findViewById(CoreViewIds.taxonTabs)!!
        taxonTabsViewPager = findViewById(CoreViewIds.taxonTabsViewPager)!!
        ViewUtils.setHeightRatio(bannerImage, 0.225f)
        toolbar = findViewById(CoreViewIds.toolbar_with_title)!!
        cartCounter = findViewById(CoreViewIds.cart_counter)!!
        toolbarTitleText = findViewById(CoreViewIds.toolbar_title_text)!!
        storeSelectorLayout = findViewById(CoreViewIds.store_selector_layout)
        storeNameText = findViewById(CoreViewIds.store_name_text)
        storeHintText = findViewById(CoreViewIds.store_hint_text)

        val searchIcon: ImageView = findViewById(CoreViewIds.search_icon)!!
        searchIcon.setOnClickListener { openSearch(it) }

        val cartLayout: RelativeLayout = findViewById(CoreViewIds.cart_layout)!!
        cartLayout.setOnClickListener { openCartOrIntro() }

        filterSwitchCompat = findViewById(CoreViewIds.filter_switch)!!

        toolbarBack = findViewById(CoreViewIds.toolbar_back)!!
        toolbarBack.setOnClickListener { onBackPressed() }

        setSupportActionBar(toolbar)
        // Keeps tab 3 if it is selected and forces every other value to 2; onResume repeats this.
        if (session.selectedTab != 3) {
            session.selectedTab = 2
        }
        sortButton = findViewById(CoreViewIds.sort_button)!!
        instaCard = findViewById(CoreViewIds.insta_card)!!
        instaCard.setOnClickListener { Navigator.openWebPage(this, "/info/instacart-pickup-delivery") }
        shortOptionsCircle = findViewById(CoreViewIds.sort_options_circle_layout)!!
        sortOptionContainer = findViewById(CoreViewIds.sort_option)!!
        filterOptionContainer = findViewById(CoreViewIds.filter_option)!!
        filterSwitchLayout = findViewById(CoreViewIds.filter_base)!!
        // Must run after filterSwitchCompat and filterSwitchLayout are assigned, or the lateinit
        // access throws. It also runs before the checked listener below is attached, so setting
        // the switch's first state here does not trigger a reload.
        updateFilterSwitchVisibility()

        // Stores the user's choice and reloads the current tab. Later programmatic changes through
        // updateFilterSwitchVisibility also reach this listener when they flip the state.
        filterSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.putBoolean("FILTER_ENABLED", isChecked)
            reloadProducts()
        }

        filterOptionContainer.setOnClickListener {
            // Passes the taxon of the visible page, so the filter options match that tab.
            presenter.onFilterOptionClicked(taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
        }
        sortOptionContainer.setOnClickListener {
            presenter.onSortOptionClicked()
        }

        val clicks = RxView.clicks(sortButton)

        // A tap is emitted only after 250 ms with no further taps, so a quick double tap reaches
        // the presenter once. observeOn brings the delayed emission back to the main thread.
        clicksSubscription = clicks
            .debounce(250, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A thrown exception, for example from getTaxonId before any taxons are set, is
                // printed here. It would otherwise terminate the click stream, and the tracking
                // call below still runs.
                try {
                    presenter.onSortButtonClicked(taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Tracker.trackAbTestGoal()
            }

        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        spotlightTaxonsAdapter =
            SpotlightTaxonsAdapter(layoutInflater, { taxon: SpotlightTaxon -> presenter.onSpotlightTaxonClicked(taxon) })
        spotlightTaxonsRecyclerView.run {
            // Two spotlight tiles per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = spotlightTaxonsAdapter
            addItemDecoration(SpotlightGridSpacing())
        }

        // Starts empty; showTaxons fills the adapter once the presenter supplies the list.
        val taxons: ArrayList<Taxon> = ArrayList()
        taxonPagerAdapter = TaxonPagerAdapter(supportFragmentManager, taxons, ProductContext.Page.SHOP)
        taxonTabsViewPager.adapter = taxonPagerAdapter
        taxonTabs.run {
            setupWithViewPager(taxonTabsViewPager)
            setSmoothScrollingEnabled(true)
        }

        // Each tab switch reloads products for the new taxon. An open sort menu is closed by a
        // synthetic click, which goes through the same debounced stream as a real tap.
        taxonTabsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                reloadProducts()
                if (optionsExpanded) {
                    sortButton.performClick()
                }
            }
        })

        // Attached after every view and adapter exists, because presenter callbacks such as
        // showTaxons touch them straight away.
        presenter.attachView(this)

        val isInstacartEnabled = session.instCartPLP
        // The card shows only when both the session flag and the stored flag are true; a missing
        // stored value leaves it as the layout set it.
        if (isInstacartEnabled && AppSettings.getBoolean("INSTA_CART_SHOW") == true) {
            instaCard.visibility = View.VISIBLE
        }

        // Snapshot of the stored store ID at creation; applySelectedStore reloads when the stored
        // value later differs from it.
        selectedStoreId = AppSettings.getString("SELECTED_STORE_ID") ?: ""

        storeNameText?.setOnClickListener {
            val fragmentManager = supportFragmentManager

            // The tag check keeps repeated taps from stacking a second StoreFinderFragment while
            // one is already shown.
            if (fragmentManager.findFragmentByTag("StoreFinderFragment") == null) {
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    AnimRes.fragment_enter,
                    AnimRes.fragment_exit,
                    AnimRes.fragment_pop_enter,
                    AnimRes.fragment_pop_exit
                )
                transaction.replace(
                    CoreViewIds.fragment_container,
                    StoreFinderFragment.newInstance("sortOrderType"),
                    "StoreFinderFragment"
                )
                transaction.addToBackStack("StoreFinderFragment")
                transaction.commit()
            }
        }

        // Only the exact string "true" hides the sort button; any other value, or no value, shows
        // it.
        if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true") {
            sortButton.visibility = View.GONE
        } else {
            sortButton.visibility = View.VISIBLE
        }
    }

    /**
     * Guests go to the intro screen instead of the cart.
     */
    private fun openCartOrIntro() {
        if (session.isLoggedIn) {
            Navigator.openCart(this)
        } else {
            IntroActivity.launchWithMessageResId(this, 2)
        }
    }

    /**
     * Uses the tapped icon as the shared element of the transition, and starts for a result so
     * onActivityResult can read the cart change flag.
     */
    private fun openSearch(searchView: View) {
        val intent = ActivityUtils.createIntent(this, SearchActivity::class.java)
        intent.putExtra("PAGE_CONTEXT", ProductContext.Page.SHOP)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this@ShopActivity,
            searchView,
            resources.getString(ConfigStrings.search_transition)
        )
        ActivityCompat.startActivityForResult(this@ShopActivity, intent, REQUEST_CODE, options.toBundle())
    }

    override fun showFilterOptions(
        aggregations: ArrayList<FilterOption>,
        previouslySelectedfilters: ArrayList<FilterOption>
    ) {
        // Applying filters dismisses the sheet, then sends the selection to the presenter with the
        // taxon of the tab visible at that moment.
        val bottomSheetDialog = FilterOptionsBottomSheetFragment.newInstance(aggregations, previouslySelectedfilters)

        bottomSheetDialog.setListener(FilterOptionsListener { selected, applied ->
            bottomSheetDialog.dismiss()
            val taxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
            presenter.applyFilters(taxonId, selected)
        })
        bottomSheetDialog.show(supportFragmentManager, FilterOptionsBottomSheetFragment::class.java.simpleName)
    }

    override fun onBackPressed() {
        Log.e("back2shop", "onBackPressed")
        // Updates the store header and filter state before the back stack pops or the activity
        // finishes.
        refreshStoreHeader()
        super.onBackPressed()
    }

    override fun onResume() {
        if (session.selectedTab != 3) {
            session.selectedTab = 2
        }
        super.onResume()
        // Refreshes the presenter before the store header, whose applySelectedStore may start a
        // product load of its own.
        presenter.refresh()
        refreshStoreHeader()
    }

    override fun onDestroy() {
        // Disposed first so that no debounced click reaches the presenter after it is detached.
        clicksSubscription.dispose()
        presenter.detachView()
        super.onDestroy()
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun updateCartCount(cartItemCount: Int) {
        cartCounter.text = cartItemCount.toString()
    }

    override fun onOrderUpdated(order: Order?) {
        super.onOrderUpdated(order)
        // A null order, or a null quantity, shows 0.
        cartCounter.text = (order?.total_quantity ?: 0).toString()
    }

    override fun showBannerImage(imageUri: String) {
        // Skips the image load once the activity is finishing.
        if (!isFinishing) {
            Glide.with(this).load(imageUri).into(bannerImage)
            bannerImage.visibility = View.VISIBLE
        }
    }

    override fun showSortOptions(selectedSortOrder: ProductSort.SortOrder) {
        val bottomSheetDialog = SortOptionsBottomSheetFragment.newInstance(selectedSortOrder)
        // Kept so that later reloads reuse this sheet's selected order.
        filterFragment = bottomSheetDialog
        bottomSheetDialog?.setSortOptionListener(object : SortOptionsBottomSheetFragment.SortOptionListener {
            override fun onSortOptionSelected(sortOrder: ProductSort.SortOrder) {
                // With the new-filter flag set, the order comes from FilterManager instead of the
                // order passed in.
                if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true") {
                    presenter.loadProducts(FilterManager.currentSortOrder(), taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
                } else {
                    presenter.loadProducts(sortOrder, taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
                }
            }
        })
        filterFragment?.show(
            supportFragmentManager,
            if (filterFragment != null) SortOptionsBottomSheetFragment::class.java.simpleName else null
        )
    }

    /**
     * Order precedence: the last sort sheet's selected order, then FilterManager's order if the
     * new-filter flag is "true", then RELEVANCE. For example, with no sheet ever shown and the
     * flag unset, the visible tab reloads by RELEVANCE.
     */
    private fun reloadProducts() {
        if (filterFragment != null) {
            try {
                presenter.loadProducts(filterFragment?.getSelectedSortOrder()!!, taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true") {
                    presenter.loadProducts(FilterManager.currentSortOrder(), taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
                } else {
                    presenter.loadProducts(ProductSort.SortOrder.RELEVANCE, taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The direction comes from optionsExpanded (the current state), not from expanded. Closed to
     * open uses the active color, the open animator, a close icon and a +360° spin, and the
     * reverse undoes each step.
     */
    override fun toggleSortOptions(expanded: Boolean) {
        val buttonColor: Int
        val drawable: Int
        val animateTo: Float

        val wasExpanded = optionsExpanded

        buttonColor =
                    if (wasExpanded) ColorRes.sort_button_default
                    else ColorRes.sort_button_active
        drawable =
                    if (wasExpanded) AnimatorRes.sort_options_close
                    else AnimatorRes.sort_options_open
        animateTo = if (wasExpanded) -360f else 360f

        val animator = AnimatorInflater.loadAnimator(this, drawable)
        animator.setTarget(shortOptionsCircle)

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Shown at the start so the opening animation is visible; it is hidden only at the
                // end of a closing animation.
                if (expanded) {
                    shortOptionsCircle.visibility = View.VISIBLE
                }
                sortButton.setBackgroundTintList(
                    ColorStateList.valueOf(
                        resources.getColor(
                            buttonColor
                        )
                    )
                )
                sortButton.setImageResource(
                    if (wasExpanded) DrawableRes.ic_sort
                    else DrawableRes.ic_sort_close
                )
                sortButton.animate().rotationBy(animateTo).start()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The state is committed only here, so a call made during the animation still sees
                // the previous state.
                optionsExpanded = expanded
                if (!optionsExpanded) {
                    shortOptionsCircle.visibility = View.GONE
                }
            }
        })
        animator.start()
    }

    override fun setSortButtonVisible(fabFlipping: Boolean) {
        if (fabFlipping) {
            sortButton.show()
        } else {
            sortButton.hide()
        }
    }

    override fun openSpotlight(spotlightPath: String) {
        Navigator.openSpotlight(this, spotlightPath)
    }

    override fun injectDependencies() {
        // When an extra is missing, toString on the null value yields the text "null" rather than
        // an empty string.
        Injector.inject(this, ShopModule(intent.extras?.getString("shopName").toString(), intent.extras?.getString("SHOP_TAXON_TAB_PERMALINK_KEY").toString()))
    }

    override fun showSpotlightTaxons(aTaxons: List<SpotlightTaxon>?) {
        // A null list leaves the adapter unchanged. A null or empty list hides the grid, and a
        // non-empty list does not change its visibility here.
        if (aTaxons != null) {
            spotlightTaxonsAdapter.setItems(aTaxons)
        }
        if (aTaxons == null || aTaxons.isEmpty()) {
            spotlightTaxonsRecyclerView.visibility = View.GONE
        }
    }

    override fun showTaxons(taxonList: List<Taxon>, selectedPosition: Int) {
        taxonPagerAdapter.setTaxons(taxonList)
        // When this changes the page, the page change listener reloads products for the selected
        // tab.
        taxonTabsViewPager.setCurrentItem(selectedPosition, true)
    }

    override fun showShopName(shopName: String) {
        toolbarTitleText.text = shopName
        toolbarTitleText.visibility = View.VISIBLE
        // The heading is set only when accessibility is enabled and the API level is below 28.
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < 28) {
            ViewCompat.setAccessibilityHeading(toolbarTitleText, true)
        }
    }

    // Reads the shop name and the tab permalink from a deep link path
    fun parseDeepLinkIntent() {
        // With no URI the intent is left unchanged. Tracking depends on the "SOURCE" extra being
        // exactly "APP".
        if (intent?.data != null) {
            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
            val pathBuilder: StringBuilder = StringBuilder()

            if (intent.extras != null) {
                if (intent.extras!!.getString("SOURCE").equals("APP")) {
                    Tracker.trackDeepLinkFromApp()
                } else {
                    Tracker.trackDeepLinkOpened()
                }
            }

            // Two segments give only the shop name; for path a/b the shopName extra is "b".
            if (intent.data != null && intent.data!!.pathSegments.size == 2) {
                pathBuilder.append(intent.data!!.pathSegments[1])
                intent.putExtra("shopName", pathBuilder.toString())
            } else if (intent.data != null &&
                (intent.data!!.pathSegments.size == 3 || intent.data!!.pathSegments.size == 4)
            ) {
                // Three or four segments also give the tab permalink, and any fourth segment is
                // ignored. For a/b/c, shopName is "b" and SHOP_TAXON_TAB_PERMALINK_KEY is
                // "collections/b/c", built by appending "/c" and then prefixing "collections/".
                pathBuilder.append(intent.data!!.pathSegments[1])
                intent.putExtra("shopName", pathBuilder.toString())
                pathBuilder.append("/")
                pathBuilder.append(intent.data!!.pathSegments[2])
                intent.putExtra(
                    "SHOP_TAXON_TAB_PERMALINK_KEY",
                    pathBuilder.insert(0, "collections/").toString()
                )
            }

            if (stackBuilder.intentCount != 0) {
                stackBuilder.startActivities()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the search screen is read, and for it data is asserted non-null.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            cartCounterChanged = data!!.getBooleanExtra("CART_COUNTER_CHANGED_RESULT", false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes the store selector text and the filter label, then always calls
     * applySelectedStore.
     */
    fun refreshStoreHeader() {

        // With cached stores, the name comes from SELECTED_STORE_NAME, or else from the first
        // cached store's geomodifier, lowercased and then capitalized. The filter label is the
        // prefix string, a space and that name.
        if (StoreCache.stores != null && StoreCache.stores.size != 0) {
            storeSelectorLayout?.visibility = View.VISIBLE
            storeHintText?.visibility = View.VISIBLE
            val selectedStoreName = AppSettings.getString("SELECTED_STORE_NAME") ?: ""
            if (!StringUtils.isEmpty(selectedStoreName)) {
                storeNameText?.text = StringUtils.capitalize(AppSettings.getString("SELECTED_STORE_NAME") ?: "")
            } else {
                storeNameText?.text = StringUtils.capitalize(StoreCache.stores[0].geomodifier.lowercase())
            }
            findViewById<AppCompatTextView>(CoreViewIds.filter_store_name)!!.text =
                getString(ConfigStrings.store_filter_prefix) + " " + storeNameText?.text
        } else {
            // With no cached stores, the selector stays visible with a prompt and the hint is
            // hidden.
            storeSelectorLayout?.visibility = View.VISIBLE
            storeHintText?.visibility = View.GONE
            storeNameText?.text = getString(ConfigStrings.select_store)
        }

        applySelectedStore()
    }

    /**
     * Reloads the products when a stored store ID differs from the applied snapshot, or when the
     * snapshot is still empty. For example, a snapshot of "" and a stored "12" reload once and set
     * the snapshot to "12", and a later resume with "12" does not reload.
     */
    private fun applySelectedStore() {
        updateFilterSwitchVisibility()

        // Nothing is reloaded here while no store ID is stored.
        if (!StringUtils.isEmpty(AppSettings.getString("SELECTED_STORE_ID") ?: "")) {
            if (selectedStoreId != (AppSettings.getString("SELECTED_STORE_ID") ?: "") || filterEnabled != AppSettings.getBoolean("FILTER_ENABLED") || StringUtils.isEmpty(selectedStoreId)) {
                selectedStoreId = AppSettings.getString("SELECTED_STORE_ID") ?: ""
                val selectedStoreName = AppSettings.getString("SELECTED_STORE_NAME") ?: ""

                if (!StringUtils.isEmpty(selectedStoreName)) {
                    storeNameText?.text =
                        StringUtils.capitalize(AppSettings.getString("SELECTED_STORE_NAME")
                            ?: "")
                    findViewById<AppCompatTextView>(CoreViewIds.filter_store_name)!!.text =
                        getString(ConfigStrings.store_filter_prefix) + " " + storeNameText?.text
                }

                // Clears the stored store-selection flag once the change has been applied.
                AppSettings.putBoolean("STORE_SELECTED", false)

                updateFilterSwitchVisibility()

                // Same precedence as reloadProducts, except that the new-filter flag is not
                // checked here.
                if (filterFragment != null) {
                    presenter.loadProducts(filterFragment?.getSelectedSortOrder()!!, taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
                } else {
                    presenter.loadProducts(ProductSort.SortOrder.RELEVANCE, taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
                }
            }
        }

        // One-shot flag: it is reset to "false" before tracking and reloading, so each time it is
        // set to "true" gives exactly one filtered load.
        if (AppSettings.getString("FILTER_IS_SHOW_RESULT_CLICKED") == "true") {
            // filtered event
            AppSettings.putString("FILTER_IS_SHOW_RESULT_CLICKED", "false")
            Tracker.trackFilter("", "collections", FilterManager.currentSortOrder().trackingName())
            presenter.loadProducts(FilterManager.currentSortOrder(), taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem))
        }
    }

    /**
     * Syncs the switch and the filterEnabled field with FILTER_ENABLED, where a missing value
     * counts as off.
     */
    private fun updateFilterSwitchVisibility() {
        val filterEnabled = AppSettings.getBoolean("FILTER_ENABLED")
        filterSwitchCompat.isChecked = filterEnabled == true

        this.filterEnabled = filterSwitchCompat.isChecked

        val isBopis = AppSettings.getString("STORE_BOPIS")
        // The switch row shows only when STORE_BOPIS is exactly "true" and at least one store is
        // cached.
        if (isBopis.equals("true") && StoreCache.stores != null && StoreCache.stores.size > 0) {
            filterSwitchLayout.visibility = View.VISIBLE
        } else {
            filterSwitchLayout.visibility = View.GONE
        }
    }


}
