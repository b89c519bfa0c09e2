/*
 * Shows the products of one taxon, with one ViewPager page and tab per sub-taxon, and keeps the
 * cart badge, store header, sort button and filter switch in step with shared settings. onCreate
 * reads the taxon (and an optional sub-taxon) from the intent, binds the views, sets
 * presenter.taxon and attaches the view. The injected TaxonPresenter then calls back through the
 * TaxonView methods (showCategories, showFilterOptions, showSortFragment, onOrderLoaded). Product
 * loads are keyed by categoryAdapter.getTaxonId(viewpager.currentItem), so showCategories must
 * have run before sorting, filtering or store changes can reload a page. AppSettings keys such as
 * SELECTED_STORE_ID, FILTER_ENABLED and NEW_FILTER_OPTION_PLP_V1 are read on every resume and back
 * press, and on each filter-switch toggle, to decide whether the current page is reloaded and with
 * which sort order.
 */
package com.jalledor.android.main.taxon

import adapter.CategoryAdapter
import analytics.Tracker
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Aggregation
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import com.jalledor.android.core.search.SearchActivity
import com.jakewharton.rxbinding2.view.RxView.clicks
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.sort.FilterOptionsBottomSheetFragment
import com.jalledor.android.core.sort.FilterOptionsListener
import filters.StoreFinderFragment
import di.Injector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mvp.TaxonModule
import mvp.TaxonView
import navigation.Navigator
import common.AppSettings
import res.AnimatorRes
import res.ColorRes
import res.ConfigStrings
import res.CoreViewIds
import res.DimenRes
import res.DrawableRes
import res.LayoutRes
import res.TransitionAnim
import store.StoreCache
import util.ActivityUtils
import util.ProductSort
import util.StringUtils
import widget.SimpleTabSelectedListener

/**
 * Activity for display products under particular TAXON.
 * Also displays the sub-taxons as a View pager Tabs if the
 * specified TAXON contains them.
 */

class ViewTaxonLevel2Activity : BaseActivity(), TaxonView,
    SortOptionsBottomSheetFragment.SortOptionListener, FilterOptionsListener {
    /**
     * These views are bound in onCreate with findViewById and !!, so touching any of them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var cartCounter: TextView
    lateinit var toolbar: Toolbar
    lateinit var tabLayout: TabLayout
    lateinit var viewpager: ViewPager
    lateinit var sortButton: FloatingActionButton
    lateinit var sortOptionsCircleLayout: RelativeLayout
    lateinit var instaCard: ImageView
    lateinit var filterOption: View
    lateinit var toolbarBack: ImageView
    lateinit var filterSwitch: SwitchCompat

    /**
     * Copy of session.currentOrder, taken again on every onResume; refreshCartCounter reads it to
     * fill the badge.
     */
    private var order: Order? = null
    /**
     * Stays null until the presenter calls showCategories. Methods that apply !! to it or to its
     * taxon ids assume that call has already happened.
     */
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * Set from the search screen's result in onActivityResult and consumed once by
     * refreshCartCounter, which then bounces the badge a single time.
     */
    private var cartCounterChanged = false

    private var sortFragment: SortOptionsBottomSheetFragment? = null
    /**
     * Starts as RELEVANCE in onCreate and is replaced by onSortOptionSelected or
     * sortFragnentPassSortoption; refreshFilterSelection does nothing while it is null.
     */
    private var selectedSortOrder: ProductSort.SortOrder? = null
    private var filterFragment: FilterOptionsBottomSheetFragment? = null
    /**
     * Changes only when an animateSortOptions animation ends, so during the animation it still
     * holds the previous state.
     */
    private var sortOptionsVisible = false
    /**
     * Starts already disposed, so the isDisposed check in onDestroy holds even if
     * subscribeSortClicks never ran.
     */
    private var disposable: Disposable = Disposables.disposed()

    lateinit var taxon: Taxon
    private var subTaxon: Taxon? = null
    private var storeLayout: RelativeLayout? = null
    private var storeNameText: AppCompatTextView? = null
    private var storeHintText: AppCompatTextView? = null
    /**
     * Store id the current products were loaded for. refreshStoreSelection compares it with the
     * saved SELECTED_STORE_ID to detect a store change.
     */
    private var selectedStoreId: String = ""
    /**
     * Snapshot of FILTER_ENABLED taken by updateFilterSwitch; refreshStoreSelection reloads when
     * the saved flag no longer matches it.
     */
    private var filterEnabled: Boolean = false
    private lateinit var filterSwitchLayout: RelativeLayout

    @Inject
    lateinit var presenter: TaxonPresenter

    override fun getLayoutId(): Int {
        return LayoutRes.activityViewTaxonLevel2
    }

    override fun injectDependencies() {
        Injector.inject(this, TaxonModule())
    }

    /**
     * Only the first aggregation's options are offered. For example, aggregations [A, B] show A's
     * options and ignore B's, and a null or empty list gives an empty sheet. A new sheet is
     * created on every call, with this activity as listener, so the choice comes back through
     * onFilterOptionsChanged.
     */
    override fun showFilterOptions(
        aggregations: List<Aggregation>,
        selectedFilters: List<FilterOption>,
    ) {
        val options = ArrayList<FilterOption>()
        if (!ActivityUtils.isNullOrEmpty(aggregations)) {
            options.addAll(aggregations[0].options)
        }
        val selectedOptions = ArrayList<FilterOption>()
        if (!ActivityUtils.isNullOrEmpty(selectedFilters)) {
            selectedOptions.addAll(selectedFilters)
        }
        filterFragment = FilterOptionsBottomSheetFragment.newInstance(options, selectedOptions)
        filterFragment?.setListener(this)
        if (filterFragment != null) {
            filterFragment!!.show(supportFragmentManager, filterFragment!!.javaClass.simpleName)
        }
    }

    /**
     * Builds the page adapter and links the tabs to the pager. When a sub-taxon came in the
     * intent, the loop moves to the page with the same id; it does not break, so the last matching
     * page wins. Tabs are hidden for an empty list.
     */
    override fun showCategories(viewCategoryList: List<Taxon>) {
        categoryAdapter =
            CategoryAdapter(supportFragmentManager, viewCategoryList, ProductContext.Page.CATEGORY)
        viewpager.adapter = categoryAdapter
        tabLayout.setupWithViewPager(viewpager)
        tabLayout.isSmoothScrollingEnabled = true
        if (subTaxon != null) {
            for (i in viewCategoryList.indices) {
                if (subTaxon?.id == viewCategoryList[i].id) {
                    viewpager.setCurrentItem(i, true)
                }
            }
        }
        tabLayout.visibility = if (viewCategoryList.isEmpty()) View.GONE else View.VISIBLE
        // Sends the selected tab's taxon id to the presenter; getTaxonId must return non-null for
        // every tab position.
        tabLayout.addOnTabSelectedListener(object : SimpleTabSelectedListener() {
            override fun onSelected(tab: TabLayout.Tab) {
                presenter.onTabSelected(
                    categoryAdapter!!.getTaxonId(tab.position)!!
                )
            }
        })

        // Every page change reloads products through refreshFilterSelection, tells the presenter
        // the new taxon id and closes the sort options if they were open.
        viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                refreshFilterSelection()
                val position1 = categoryAdapter?.getTaxonId(position)
                presenter.onPageSelected(
                    position1!!
                )
                if (sortOptionsVisible) animateSortOptions(false)
            }
        })
    }

    override fun showSortFragment() {
        if (sortFragment != null) {
            sortFragment!!.show(supportFragmentManager, sortFragment!!.javaClass.simpleName)
        }
    }

    override fun onOrderLoaded(order: Order?) {
        setCartCount(true, order)
    }

    override fun onResume() {
        // Runs before super.onResume. A selectedTab of 3 is kept; any other value becomes 2.
        if (session.selectedTab != 3) {
            session.selectedTab = 2
        }
        super.onResume()
        val permalink = taxon.permalink
        // Slashes become underscores for the screen name, so "a/b" is tracked as "a_b". A null or
        // empty permalink skips tracking.
        val permalinkWithReplacedSlashes = permalink?.replace("/", "_")

        if (permalinkWithReplacedSlashes != null && permalinkWithReplacedSlashes.isNotEmpty()) {
            Tracker.getInstance().trackScreen(permalinkWithReplacedSlashes)
        }
        // The order is re-read and the badge refreshed first. updateStoreHeader may then reload
        // products if the store or filter settings changed while the activity was paused.
        order = session.currentOrder
        refreshCartCounter()
        updateStoreHeader()
    }

    /**
     * A pending change plays a bounce and writes the quantity when the animation ends. The flag is
     * cleared first, so each change bounces once. Otherwise the quantity is written at once, cut
     * to a whole number with toInt.
     */
    private fun refreshCartCounter() {
        if (order != null) {
            if (cartCounterChanged) {
                cartCounterChanged = false
                YoYo.with(Techniques.Bounce).withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The animation can end after the activity has begun finishing, so the
                        // badge is only written while it is still active.
                        if (!isFinishing && order != null) {
                            cartCounter.setText("" + order?.total_quantity!!.toInt())
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                }).playOn(cartCounter)
            } else {
                cartCounter.setText("" + order?.total_quantity!!.toInt())
            }
        }
    }

    /**
     * Opens search with a shared-element transition from the tapped view. Request code 4009 is the
     * one onActivityResult checks to read the cart-changed flag.
     */
    private fun onSearchClicked(view: View) {
        val intent = ActivityUtils.createIntent(this@ViewTaxonLevel2Activity, SearchActivity::class.java)
        intent.putExtra("PAGE_CONTEXT", ProductContext.Page.CATEGORY)
        val options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            view,
            resources.getString(ConfigStrings.searchTransitionName)
        )
        ActivityCompat.startActivityForResult(
            this,
            intent,
            4009,
            options.toBundle()
        )
    }

    /**
     * Logged-in users go to the cart; anyone else gets IntroActivity with the argument 2.
     */
    private fun onCartButtonClicked() {
        if (session.isLoggedIn) {
            Navigator.openCart(this)
        } else {
            IntroActivity.launchWithMessageResId(this, 2)
        }
    }

    /**
     * Asks the presenter for filter options of the visible page; the options come back through
     * showFilterOptions.
     */
    fun sortCurrentCategory() {
        presenter.loadFilterOptions(categoryAdapter?.getTaxonId(viewpager.currentItem)!!)
    }

    /**
     * The presenter is detached before the base teardown, and the sort-click subscription is
     * disposed so it stops delivering clicks.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    /**
     * Only OK results for request 4009 are read, and those results must carry data. A missing
     * extra counts as no change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4009 &&
            resultCode == RESULT_OK
        ) {
            cartCounterChanged =
                data!!.getBooleanExtra("CART_COUNTER_CHANGED_RESULT", false)
        }
    }

    /**
     * Refreshes the store header, which may reload the current page from the saved store and
     * filter settings, before the default back handling. The toolbar back button also comes
     * through here.
     */
    override fun onBackPressed() {
        Log.e("back2", "onBackPressed")
        updateStoreHeader()
        super.onBackPressed()
    }

    /**
     * Order matters here: views are bound, then the intent extras are read, then the presenter is
     * attached. Because taxon is lateinit, an intent without CATEGORY_TAXON_KEY makes setTitle
     * throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarTitleText = findViewById(CoreViewIds.toolbarTitleText)!!
        cartCounter = findViewById(CoreViewIds.cartCounter)!!
        toolbar = findViewById(CoreViewIds.toolbar)!!
        tabLayout = findViewById(CoreViewIds.categoryTabLayout)!!
        viewpager = findViewById(CoreViewIds.categoryProductsViewPager)!!
        sortButton = findViewById(CoreViewIds.sortButton)!!
        sortOptionsCircleLayout = findViewById(CoreViewIds.sortOptionsCircleLayout)!!
        instaCard = findViewById(CoreViewIds.instaCard)!!
        storeLayout = findViewById(CoreViewIds.storeLayout)
        storeNameText = findViewById(CoreViewIds.storeNameText)
        storeHintText = findViewById(CoreViewIds.storeHintText)

        instaCard.setOnClickListener {
            Navigator.openWebPage(this, "/info/instacart-pickup-delivery")
        }

        findViewById<LinearLayout>(CoreViewIds.filterLayout)!!.setOnClickListener { showSortFragment() }

        findViewById<ImageView>(CoreViewIds.btnSearch)!!.setOnClickListener { view ->
            onSearchClicked(view)
        }

        findViewById<RelativeLayout>(CoreViewIds.cartContainer)!!.setOnClickListener {
            onCartButtonClicked()
        }

        if (intent != null) {
            if (intent.hasExtra("CATEGORY_TAXON_KEY")) {
                taxon = intent.getSerializableExtra("CATEGORY_TAXON_KEY") as Taxon
            }
            if (intent.hasExtra("CATEGORY_SUB_TAXON_KEY")) {
                subTaxon =
                    intent.getSerializableExtra("CATEGORY_SUB_TAXON_KEY") as Taxon
            }
        }
        setTitle(taxon.name)

        toolbarBack = findViewById(CoreViewIds.toolbarBack)!!
        toolbarBack.setOnClickListener {
            onBackPressed()
        }
        toolbarTitleText.text = taxon.name
        toolbarTitleText.visibility = View.VISIBLE
        // On accessibility-enabled devices below Android P, the title is marked as a heading after
        // a 500 ms delay rather than at once.
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Handler(Looper.getMainLooper()).postDelayed({
                androidx.core.view.ViewCompat.setAccessibilityHeading(toolbarTitleText, true)
            }, 500)
        }

        setSupportActionBar(toolbar)

        // Shrink the toolbar title when it does not fit on one line
        toolbarTitleText.post {
            // The layout is null until the view has been measured. An ellipsis count above zero on
            // the first line means the title was truncated.
            val layout = toolbarTitleText.layout
            if (layout != null && layout.getEllipsisCount(0) > 0) {
                toolbarTitleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(DimenRes.toolbarTitleSmallSize).toFloat()
                )
            }
        }

        // A single sort sheet is created here and reused by showSortFragment, so its selected
        // option persists between openings.
        sortFragment = SortOptionsBottomSheetFragment.newInstance(ProductSort.SortOrder.RELEVANCE)
        sortFragment?.setSortOptionListener(this)
        selectedSortOrder = ProductSort.SortOrder.RELEVANCE
        // Must run after sortButton is bound above, because it subscribes to that button's clicks.
        subscribeSortClicks()
        filterOption = findViewById(CoreViewIds.filterOption)!!
        filterOption.setOnClickListener { sortCurrentCategory() }

        // The taxon is handed over before attachView, so the presenter already has it when the
        // view attaches.
        presenter.taxon = taxon
        presenter.attachView(this)
        // The instaCard view is shown only when both the session flag and the INSTA_CART_SHOW
        // setting are true.
        if (session.instCartPLP && AppSettings.getBoolean("INSTA_CART_SHOW") == java.lang.Boolean.TRUE) {
            instaCard.visibility = View.VISIBLE
        }
        // Seeds the store id from settings, so the first refreshStoreSelection reloads only when
        // the store differs or this id is blank.
        selectedStoreId = AppSettings.getString(
            "SELECTED_STORE_ID"
        ) ?: ""
        // The tag lookup keeps repeated taps from stacking a second store finder. Adding it to the
        // back stack lets back return here and run updateStoreHeader.
        storeNameText?.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("StoreFinderFragment") == null) {
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    TransitionAnim.enterAnim,
                    TransitionAnim.exitAnim,
                    TransitionAnim.popEnterAnim,
                    TransitionAnim.popExitAnim
                )
                transaction.replace(
                    CoreViewIds.fragmentContainer,
                    StoreFinderFragment.newInstance("sortOrderType"),
                    "StoreFinderFragment"
                )
                transaction.addToBackStack("StoreFinderFragment")
                transaction.commit()
            }
        }
        filterSwitchLayout = findViewById(CoreViewIds.filterSwitchLayout)!!
        filterSwitch = findViewById(CoreViewIds.filterSwitch)!!
        // Each toggle saves FILTER_ENABLED right away, updates the spoken description and reloads
        // the visible page.
        filterSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.putBoolean("FILTER_ENABLED", isChecked)
            if (isChecked) {
                filterSwitch.contentDescription = getString(ConfigStrings.filterSwitchOnDescription)
            } else {
                filterSwitch.contentDescription = getString(ConfigStrings.filterSwitchOffDescription)
            }
            refreshFilterSelection()
        }
        // The listener above is already registered, so a saved value that differs from the
        // switch's state fires it. That writes the same value back and calls
        // refreshFilterSelection, which returns early while categoryAdapter is still null.
        updateFilterSwitch()
        // When this flag is "true", the sort button is hidden and the product loads elsewhere use
        // the default sort order.
        if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true") {
            sortButton.visibility = View.GONE
        } else {
            sortButton.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    /**
     * The sort is tracked by its label, or by "relevance " plus the direction when the label is
     * null. For example, a null label with direction "asc" gives "relevance asc". The visible page
     * is reloaded with this order unless NEW_FILTER_OPTION_PLP_V1 forces the default.
     */
    override fun onSortOptionSelected(order: ProductSort.SortOrder) {
        selectedSortOrder = order
        Tracker.trackSort(
            taxon.name,
            "category", order.label
                ?: ("relevance " + (order.direction ?: ""))
        )
        Tracker.trackSortApplied()
        val selectedTaxonId: Int = categoryAdapter?.getTaxonId(viewpager.currentItem)!!
        presenter.loadProducts(
            selectedTaxonId,
            if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true")
                ProductSort.defaultSortOrder() else order
        )
    }

    /**
     * Keeps the sort sheet and the stored order in step without reloading products.
     */
    fun sortFragnentPassSortoption(order: ProductSort.SortOrder) {
        sortFragment?.setSortOrder(order)
        selectedSortOrder = order
    }

    /**
     * shouldSort is ignored here; the filters are always applied to the visible page's taxon.
     */
    override fun onFilterOptionsChanged(
        selectedFilters: List<FilterOption>,
        shouldSort: Boolean,
    ) {
        presenter.applyFilters(
            categoryAdapter?.getTaxonId(viewpager.currentItem)!!,
            selectedFilters
        )
    }

    fun onVisibilitySortRequested(isSortVisibile: Boolean) {
        animateSortOptions(isSortVisibile)
    }

    /**
     * A null order leaves the badge as it is. onOrderLoaded always passes true here, so presenter
     * updates bounce the badge before writing the whole-number quantity.
     */
    open fun setCartCount(
        animateBadge: Boolean,
        order: Order?,
    ) {
        if (order != null) {
            if (animateBadge) {
                YoYo.with(Techniques.Bounce).withListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isFinishing) {
                            cartCounter.text = "" + order.total_quantity!!.toInt()
                        }
                    }
                }).playOn(cartCounter)
            } else {
                cartCounter.text = "" + order.total_quantity!!.toInt()
            }
        }
    }

    override fun retryLoad() {
        reloadData()
    }

    /**
     * Colour, animator, icon and rotation are chosen from the current sortOptionsVisible, not from
     * visible. From the closed state, for example, the open animator plays and the button turns
     * +360 degrees. The layout is shown when the animation starts if visible is true, and hidden
     * when it ends if visible is false.
     */
    open fun animateSortOptions(visible: Boolean) {
        val color = if (sortOptionsVisible) ColorRes.sortButtonClose else ColorRes.sortButtonOpen
        val animation = if (sortOptionsVisible) AnimatorRes.sortOptionsClose else AnimatorRes.sortOptionsOpen
        val degrees: Float = if (sortOptionsVisible) -360f else 360f

        val sortOptionsAnim =
            AnimatorInflater.loadAnimator(this, animation)
        sortOptionsAnim.setTarget(sortOptionsCircleLayout)
        sortOptionsAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (visible) sortOptionsCircleLayout.visibility = View.VISIBLE
                sortButton.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(color))
                sortButton.setImageResource(if (sortOptionsVisible) DrawableRes.sortIconClose else DrawableRes.sortIconOpen)
                sortButton.animate().rotationBy(degrees).start()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                sortOptionsVisible = visible
                if (!sortOptionsVisible) sortOptionsCircleLayout.visibility = View.GONE
            }
        })
        sortOptionsAnim.start()
    }

    override fun onViewReset() {
    }

    override fun onViewCleared() {
    }

    /**
     * debounce(250 ms) passes a click only after 250 ms with no further clicks, so a burst of taps
     * counts once. An open panel is closed; otherwise the presenter is asked for sort options of
     * the visible page, and a null taxon id is skipped.
     */
    protected fun subscribeSortClicks() {
        disposable = clicks(sortButton)
            .debounce(250, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (sortOptionsVisible) {
                    animateSortOptions(!sortOptionsVisible)
                } else {
                    val taxonId = categoryAdapter?.getTaxonId(viewpager.currentItem)
                    if (taxonId != null) {
                        presenter.requestSortOptions(taxonId)
                    }
                }
            }
    }

    /**
     * Returns without loading until the sort sheet, adapter, page taxon id and sort order all
     * exist. Otherwise it reloads the visible page with the default order when
     * NEW_FILTER_OPTION_PLP_V1 is "true", or with the selected order when it is not.
     */
    private fun refreshFilterSelection() {
        viewpager.currentItem
        if (sortFragment == null ||
            categoryAdapter == null ||
            categoryAdapter!!.getTaxonId(viewpager.currentItem) == null ||
            selectedSortOrder == null
        ) return

        if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true") {
            presenter.loadProducts(
                categoryAdapter!!.getTaxonId(
                    viewpager.currentItem
                )!!, ProductSort.defaultSortOrder()
            )
        } else {
            presenter.loadProducts(
                categoryAdapter!!.getTaxonId(
                    viewpager.currentItem
                )!!, selectedSortOrder
            )
        }
    }

    /**
     * With cached stores, the header shows the saved store name or, failing that, the first cached
     * store's geomodifier, lowercased with Locale.ROOT before capitalizeWords. The title and its
     * description both become the label prefix plus that name. With no stores, a select-store
     * prompt is shown and the hint is hidden. It always finishes with refreshStoreSelection.
     */
    @SuppressLint("CutPasteId", "SetTextI18n")
    open fun updateStoreHeader() {
        if (StoreCache.stores != null && StoreCache.stores.size != 0) {
            storeLayout?.visibility = View.VISIBLE
            storeHintText?.visibility = View.VISIBLE
            if (!StringUtils.isBlank(AppSettings.getString("SELECTED_STORE_NAME") ?: "")) {
                storeNameText?.text =
                    StringUtils.capitalizeWords(
                        AppSettings.getString(
                            "SELECTED_STORE_NAME"
                        ) ?: ""
                    )
            } else {
                storeNameText?.text = StringUtils.capitalizeWords(
                    (StoreCache.stores[0] as StoreDetailsResponse.Result).geomodifier.lowercase(
                        Locale.ROOT
                    )
                )
            }
            findViewById<AppCompatTextView>(CoreViewIds.storeTitleText)!!.text =
                getString(ConfigStrings.storeLabelPrefix) + " " + storeNameText?.text
            findViewById<AppCompatTextView>(CoreViewIds.storeTitleText)!!.contentDescription =
                getString(ConfigStrings.storeLabelPrefix) + " " + storeNameText?.text
        } else {
            storeLayout?.visibility = View.VISIBLE
            storeHintText?.visibility = View.GONE
            storeNameText?.text = getString(ConfigStrings.selectStoreLabel)
        }
        refreshStoreSelection()
    }

    /**
     * Reloads only when the saved store id is not blank and it differs from selectedStoreId,
     * FILTER_ENABLED differs from filterEnabled, or selectedStoreId is blank. For example, a local
     * id "12" against a saved "15" stores "15", resets STORE_SELECTED to false, resyncs the switch
     * and reloads the visible page.
     */
    private fun refreshStoreSelection() {
        val selectedStoreIdNew = AppSettings.getString(
            "SELECTED_STORE_ID"
        )
        if (!StringUtils.isBlank(selectedStoreIdNew ?: "")) {
            if ((selectedStoreId != (AppSettings.getString(
                    "SELECTED_STORE_ID"
                ) ?: "")) || filterEnabled != (AppSettings.getBoolean("FILTER_ENABLED")) || (StringUtils.isBlank(
                    selectedStoreId
                ))
            ) {
                selectedStoreId = AppSettings.getString(
                    "SELECTED_STORE_ID"
                ) ?: ""
                if (!StringUtils.isBlank(AppSettings.getString("SELECTED_STORE_NAME") ?: "")) {
                    storeNameText?.text =
                        StringUtils.capitalizeWords(
                            AppSettings.getString(
                                "SELECTED_STORE_NAME"
                            ) ?: ""
                        )
                    findViewById<AppCompatTextView>(CoreViewIds.storeTitleText)!!.text =
                        getString(ConfigStrings.storeLabelPrefix) + " " + storeNameText?.text
                }
                AppSettings.putBoolean("STORE_SELECTED", false)
                updateFilterSwitch()
                if (categoryAdapter != null) {
                    viewpager.currentItem
                    if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true") {
                        presenter.loadProducts(
                            categoryAdapter!!.getTaxonId(
                                viewpager.currentItem
                            )!!,
                            ProductSort.defaultSortOrder()
                        )
                    } else {
                        presenter.loadProducts(
                            categoryAdapter!!.getTaxonId(
                                viewpager.currentItem
                            )!!,
                            selectedSortOrder
                        )
                    }
                }
            }
        }
        // FILTER_IS_SHOW_RESULT_CLICKED is a one-shot flag. It is reset to "false" before tracking
        // and reloading the visible page with the default order, so later resumes do not repeat
        // the reload.
        if (categoryAdapter != null && AppSettings.getString("FILTER_IS_SHOW_RESULT_CLICKED") == "true") {
            AppSettings.putString(
                "FILTER_IS_SHOW_RESULT_CLICKED",
                "false"
            )
            Tracker.trackFilter(taxon.name, "category", ProductSort.defaultSortOrder().label)
            val sortOption = ProductSort.defaultSortOrder()
            presenter.loadProducts(
                categoryAdapter!!.getTaxonId(
                    viewpager.currentItem
                )!!,
                sortOption
            )
        }
    }

    /**
     * The switch is checked only when FILTER_ENABLED is exactly true, so a missing value leaves it
     * off, and filterEnabled records the result. The switch row is shown only when STORE_BOPIS is
     * "true" and at least one store is cached.
     */
    private fun updateFilterSwitch() {
        filterSwitch.isChecked =
            (AppSettings.getBoolean("FILTER_ENABLED") == true)
        filterEnabled = filterSwitch.isChecked()
        if ((AppSettings.getString(
                "STORE_BOPIS"
            ).equals("true")) && (StoreCache.stores != null) && (StoreCache.stores.size > 0)
        ) {
            filterSwitchLayout.visibility = View.VISIBLE
        } else {
            filterSwitchLayout.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Puts only the taxon in the intent. With no sub-taxon, showCategories keeps the pager on
         * its first page.
         */
        fun start(context: Context, taxon: Taxon) {
            val intent: Intent =
                ActivityUtils.createIntent(context, ViewTaxonLevel2Activity::class.java)
            intent.putExtra("CATEGORY_TAXON_KEY", taxon)
            context.startActivity(intent)
        }
    }
}
