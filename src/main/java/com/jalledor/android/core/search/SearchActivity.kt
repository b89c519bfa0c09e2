/*
 * Runs a product search screen with a text box, a two-column grid of paged results, a sort sheet,
 * a cart badge, a store picker and an in-store filter switch. Typing a search, the search button,
 * pull-to-refresh, the switch, a sort choice, a store change and a "results" deep link all call
 * presenter.search with the box text, the switch state and selectedStoreId. The presenter answers
 * through the SearchView callbacks; displayProducts collects a ProductsViewModel flow into
 * itemsAdapter, and setResultsVisible swaps the grid for a no-results message. onCreate must
 * attach the presenter and build views, the adapter and filterSwitch before any intent is handled.
 * Store state comes from AppSettings keys and StoreCache and is re-read on every resume and back
 * press.
 */
package com.jalledor.android.core.search

import analytics.Tracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import di.Injector
import com.jalledor.android.core.data.ProductRepository
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.storedetails.StoreDetailsResponse
import util.ActivityUtils
import util.ProductSort
import common.ProductSource
import common.ProductsViewModel
import util.StringUtils
import com.jalledor.android.core.util.VariantUtils
import common.ViewModelFactory
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import filters.StoreFinderFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.Navigator
import common.AppSettings
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import res.AnimRes
import res.ColorRes
import res.ConfigStrings
import res.CoreViewIds
import res.LayoutRes
import searchfeature.ItemsAdapter
import searchfeature.SearchModule
import searchfeature.SearchPresenter
import searchfeature.SearchView
import searchfeature.adapterExtras
import store.StoreCache
import com.jalledor.android.core.adapter.VariantAdapter
import com.jalledor.android.core.view.Tooltip
import java.util.Locale
import javax.inject.Inject

/**
 * Handles interaction with a [SearchView]
 * Displays paginated results for a search query
 */
class SearchActivity : BaseActivity(), SortOptionsBottomSheetFragment.SortOptionListener, SearchView {
    private lateinit var toolbarTitleText: TextView
    private lateinit var toolbarBack: ImageView
    private lateinit var frameContainer: FrameLayout

    /**
     * Set by Injector in injectDependencies, and used by onCreate through attachView.
     */
    @Inject
    lateinit var presenter: SearchPresenter

    /**
     * Built in setupListeners; callbacks that touch it rely on onCreate having run setupListeners
     * first.
     */
    lateinit var itemsAdapter: ItemsAdapter
    /**
     * Assigned in onCreate after setupListeners, so any search path that reads isChecked must run
     * after that assignment.
     */
    lateinit var filterSwitch: SwitchCompat
    private var tooltip: Tooltip? = null
    private var storeInfoLayout: RelativeLayout? = null
    private var storeNameText: AppCompatTextView? = null
    private var storeHeaderText: AppCompatTextView? = null
    /**
     * Store id sent with every search. initViews loads it from SELECTED_STORE_ID and
     * updateSelectedStore refreshes it; it falls back to "" when no id is stored.
     */
    private var selectedStoreId: String = ""
    private var storeFinderContainer: RelativeLayout? = null
    private lateinit var filterSwitchLayout: RelativeLayout
    /**
     * The running collection of result pages. displayProducts cancels it before starting another,
     * so only one flow feeds the adapter at a time.
     */
    private var productsJob: Job? = null
    /**
     * Runs the delayed tooltip reopen; onDestroy clears its pending callbacks so none of them runs
     * after the activity is gone.
     */
    private val tooltipHandler = Handler()

    override fun getLayoutId() = LayoutRes.activity_search

    override fun injectDependencies() {
        Injector.inject(this, SearchModule())
    }

    /**
     * Back may pop the StoreFinderFragment that was added with addToBackStack. Store info is
     * refreshed first, so a store chosen there is shown and, through updateSelectedStore, can
     * start a new search. The toolbar back arrow also comes here.
     */
    override fun onBackPressed() {
        Log.e("backSearch", "onBackPressed")
        updateStoreInfo()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, which is why this call
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        initViews()
        setupListeners()
        // This must be assigned before handleIntent, because handleIntent reads
        // filterSwitch.isChecked and an unset lateinit would throw.
        filterSwitch = findViewById<SwitchCompat>(CoreViewIds.filter_switch)!!

        // The intent is handled only on a fresh start. On recreation a deep-link search is not run
        // again; onNewIntent covers later intents.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        // Each toggle saves FILTER_ENABLED and sets the spoken description. Both branches then
        // rerun the search through applyFilter, which does nothing when the box is empty.
        filterSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppSettings.putBoolean("FILTER_ENABLED", isChecked)
            if (isChecked) {
                filterSwitch.contentDescription = getString(ConfigStrings.filter_on)
                applyFilter()
            } else {
                filterSwitch.contentDescription = getString(ConfigStrings.filter_off)
                applyFilter()
            }
        }
        // A missing stored value counts as off. The listener is already attached, so restoring
        // true fires it and runs applyFilter with the restored state.
        val isFilterEnabled = AppSettings.getBoolean("FILTER_ENABLED")
        filterSwitch.isChecked = isFilterEnabled ?: false
    }

    /**
     * The presenter is detached and tooltip callbacks are dropped before the base class tears
     * down.
     */
    override fun onDestroy() {
        presenter.detachView()
        tooltipHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    /**
     * Logs the screen and refreshes the cart count without animation. It then resumes the
     * presenter and re-syncs the store header, which starts a search if the stored store id
     * changed while the screen was away.
     */
    override fun onResume() {
        super.onResume()
        Tracker.getInstance().trackScreen(getString(ConfigStrings.search_screen_name))
        presenter.refreshCartCount(false)
        presenter.resume()
        updateStoreInfo()
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    /**
     * Scrolls to the top so new results start at the first item. The ViewModel comes from this
     * activity's ViewModelStore, so the same instance is returned on each call.
     */
    override fun displayProducts(source: ProductSource?, productRepository: ProductRepository?, view: SearchView?) {

        findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!.scrollToPosition(0)

        val factory = ViewModelFactory()

        // lifecycle of viewModel is tied to the activity
        val vm = ViewModelProvider(viewModelStore, factory).get(ProductsViewModel::class.java)

        // Collect pages while the activity's lifecycle scope is active
        productsJob?.cancel()
        // Submits each emitted page set to the adapter. lifecycleScope cancels the collection when
        // the activity is destroyed.
        productsJob = lifecycleScope.launch {
            vm.products(source, productRepository, view)
                    .collect {
                        itemsAdapter.submitData(it)
                    }
        }
    }

    override fun onLineItemsUpdated(lineItems: List<LineItem>) {
        itemsAdapter.setLineItems(lineItems)
    }

    /**
     * Also stops the pull-to-refresh spinner that a swipe started.
     */
    override fun hideLoading() {
        super.hideLoading()
        findViewById<SwipeRefreshLayout>(CoreViewIds.swipe_refresh)!!.isRefreshing = false

    }

    /**
     * productId must not be null; the !! throws otherwise.
     */
    override fun updateLineItems(lineItems: List<LineItem>, productId: Int?) {
        itemsAdapter.updateProductLineItems(productId!!, lineItems)
    }

    /**
     * Switches between the grid and the no-results text. When results are hidden, frameContainer
     * carries the no-results description, and with accessibility on it gets focus after 500 ms so
     * a screen reader announces it. Either way the filter switch state and visibility are then
     * recomputed.
     */
    override fun setResultsVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextView>(CoreViewIds.no_results_text)!!.visibility = View.GONE
            findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!.visibility = View.VISIBLE
            frameContainer.contentDescription = ""
        } else {
            findViewById<TextView>(CoreViewIds.no_results_text)!!.visibility = View.VISIBLE
            findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!.visibility = View.GONE
            frameContainer.contentDescription = getString(ConfigStrings.no_results)

            if (ActivityUtils.isAccessibilityEnabled(this)) {
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    frameContainer.requestFocus()
                    frameContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, 500)
            }
        }
        updateFilterSwitchVisibility()
    }

    override fun setSearchText(text: String) {
        findViewById<EditText>(CoreViewIds.search_text)!!.setText(text)
    }

    override fun showSortOptions(selectedSortOrder: ProductSort.SortOrder) {
        val fragment = SortOptionsBottomSheetFragment.newInstance(selectedSortOrder)
        fragment.setSortOptionListener(this)
        fragment.show(supportFragmentManager, SortOptionsBottomSheetFragment::class.java.simpleName)
    }

    override fun onNearEndOfList(index: Int) {
        if (itemsAdapter.itemCount >= (index - 1)) {
            itemsAdapter.notifyItemChanged(index)
        }
    }

    override fun onCartRequested() {
        Navigator.openCart(this)
    }


    /**
     * Builds a ProductContext for the SEARCH page from the grid position and the product's query
     * id and index, opens product details, then logs the click. product.id must not be null.
     */
    override fun onProductClicked(product: Product, position: Int) {
        val productContext = ProductContext(
                ProductContext.Page.SEARCH,
                position,
                null,
                null,
                product.queryId,
                product.queryIndex,
                ProductContext.Component.FEED.value
        )

        // When a product is clicked, use the navigator to launch the product details screen
        Navigator.openProduct(
                this,
                product.id!!.toString(),
                product.tileType,
                productContext
        )

        tracker.trackProductClick(product, "search")
    }

    /**
     * Searches only when the box has text, so toggling the filter on an empty box only changes the
     * saved setting.
     */
    private fun applyFilter() {
        if (findViewById<EditText>(CoreViewIds.search_text)!!.text.toString().isNotEmpty()) {
            presenter.search(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString(), filterSwitch.isChecked, selectedStoreId)
        }
    }

    /**
     * Logs "field direction" and flushes the tracker. The order is set on the presenter before
     * searching so this search uses it. Unlike applyFilter, it searches even when the box is
     * empty.
     */
    override fun onSortOptionSelected(sortOrderType: ProductSort.SortOrder) {
        val noun = sortOrderType.sortField() + " " + sortOrderType.sortDirection()
        Tracker.getInstance().trackEvent("", "search", noun)
        Tracker.flush()

        presenter.setSortOrder(sortOrderType)
        presenter.search(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString(), filterSwitch.isChecked, selectedStoreId)

    }

    /**
     * Without animation the count is set at once. With animation the badge bounces and the text
     * changes when the bounce ends, unless the activity is finishing by then.
     */
    override fun updateCartCount(animate: Boolean, lineItemCount: Int) {
        if (!animate) {
            findViewById<AppCompatTextView>(CoreViewIds.cart_count)!!.text = lineItemCount.toString()
        } else {
            YoYo.with(Techniques.Bounce)
                    .withListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (!isFinishing) {
                                findViewById<AppCompatTextView>(CoreViewIds.cart_count)!!.text = lineItemCount.toString()
                            }
                        }
                    })
                    .playOn(findViewById<AppCompatTextView>(CoreViewIds.cart_count))
        }
    }

    override fun onSignInRequested(productId: Int?) {
        IntroActivity.launchWithMessageResId(this, 2)
    }

    /**
     * Only this request code with RESULT_OK refreshes the badge. The extra, false when absent,
     * decides whether the refresh animates; data must not be null here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 4009 && resultCode == Activity.RESULT_OK) {
            presenter.refreshCartCount(data!!.getBooleanExtra("CART_COUNTER_CHANGED_RESULT", false))
        }

    }

    /**
     * Clearing the field means a later toggle builds a new tooltip instead of reusing a dismissed
     * one.
     */
    private fun dismissTooltip() {
        tooltip?.dismiss()
        tooltip = null
    }

    /**
     * Any failure is swallowed, including the !! throw when no view has focus, so the keyboard may
     * simply stay open.
     */
    fun hideKeyboard() {
        try {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
        }

    }

    /**
     * Passes the adapter's quantity actions on to the presenter unchanged.
     */
    private fun forwardProductAction(productItemId: Int, quantity: Int, product: Product, position: Int) {
        presenter.handleProductAction(productItemId, quantity, product, position)
    }

    private fun handleIntent(intent: Intent) {
        intent.dataString?.let {
            // A non-null dataString implies data is set; a URI with no host is treated as an empty host.
            // Only host "results" (any case) with a non-empty q searches: "…//results?q=shoes"
            // searches for "shoes".
            val host = intent.data!!.host ?: ""
            if ("results".equals(host, ignoreCase = true)) {
                val query = intent.data!!.getQueryParameter("q")
                if (!TextUtils.isEmpty(query)) {
                    // The text is put in the box first and then read back for the search, so the
                    // box and the query always match.
                    findViewById<EditText>(CoreViewIds.search_text)!!.setText(query)
                    presenter.search(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString(), filterSwitch.isChecked, selectedStoreId)
                }
            }
        }
    }

    /**
     * The store views are looked up without !!, and every later use goes through ?., so a layout
     * without them still works.
     */
    private fun initViews() {
        findViewById<AppCompatImageView>(CoreViewIds.search_icon)!!.visibility = View.GONE
        toolbarTitleText = findViewById<TextView>(CoreViewIds.toolbar_title_text)!!
        toolbarBack = findViewById<ImageView>(CoreViewIds.toolbar_back)!!
        frameContainer = findViewById<FrameLayout>(CoreViewIds.frame_container)!!
        storeInfoLayout = findViewById(CoreViewIds.store_info_layout)
        storeNameText = findViewById(CoreViewIds.toolbar_store_name)
        storeHeaderText = findViewById(CoreViewIds.toolbar_store_header)
        storeFinderContainer = findViewById(CoreViewIds.store_finder_container)
        filterSwitchLayout = findViewById<RelativeLayout>(CoreViewIds.filter_base)!!
        toolbarTitleText.setText(ConfigStrings.search_title)
        toolbarBack.setOnClickListener { onBackPressed() }
        // With accessibility on below Android P, the toolbar title is marked as a heading after a
        // 500 ms delay.
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                toolbarTitleText.let {
                    ViewCompat.setAccessibilityHeading(it, true)
                }
            }, 500)
        }
        selectedStoreId = AppSettings.getString("SELECTED_STORE_ID") ?: ""
        // A finder is added only when none with its tag exists, so repeated taps do not stack
        // copies. It goes on the back stack so Back closes it.
        storeNameText?.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("StoreFinderFragment") == null) {
                val ft = supportFragmentManager.beginTransaction()
                ft.setCustomAnimations(AnimRes.fragment_enter, AnimRes.fragment_exit, AnimRes.fragment_pop_enter, AnimRes.fragment_pop_exit)
                ft.replace(CoreViewIds.store_finder_container, StoreFinderFragment.newInstance("sortOrderType"), "StoreFinderFragment")
                ft.addToBackStack("StoreFinderFragment")
                ft.commit()
            }
        }
    }

    /**
     * Wires every search trigger to the same presenter.search call and builds the adapter with
     * three callbacks: item select, tooltip toggle and quantity action.
     */
    private fun setupListeners() {
        findViewById<EditText>(CoreViewIds.search_text)!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            val handled = actionId == EditorInfo.IME_ACTION_SEARCH
            if (handled) {
                hideKeyboard()
                presenter.search(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString(), filterSwitch.isChecked, selectedStoreId)
            }
            return@OnEditorActionListener handled
        })

        // Handle item click in items adapter
        itemsAdapter = ItemsAdapter(
                { productId ->
                    presenter.onItemSelected(productId, itemsAdapter.getProduct(productId))
                },
                { isOpen: Boolean, product: Product, productId: Int, view: View ->
                    toggleProductTooltip(isOpen, product, productId, view)
                },
                { productId: Int, quantity: Int, product: Product, position: Int ->
                    forwardProductAction(productId, quantity, product, position)
                },
                emptyList(),
                adapterExtras()
        )

        // Setup product adapter and RecyclerView
        findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!.adapter = AlphaInAnimationAdapter(itemsAdapter)

        // Disable item animation for products.
        findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!.itemAnimator = null

        // Two columns scrolling vertically, in normal order.
        findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!.layoutManager = GridLayoutManager(
                this,
                2,
                GridLayoutManager.VERTICAL,
                false
        )

        // Setup the refresh listener
        findViewById<SwipeRefreshLayout>(CoreViewIds.swipe_refresh)!!.apply {
            setColorSchemeResources(ColorRes.refresh_indicator)
            // A pull reruns the current search; hideLoading stops the spinner.
            setOnRefreshListener {
                presenter.search(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString(), filterSwitch.isChecked, selectedStoreId)
            }
        }

        // Cart and sort taps go through the presenter, which calls back onCartRequested or
        // showSortOptions.
        findViewById<RelativeLayout>(CoreViewIds.cart_button)!!.setOnClickListener { presenter.openCart() }
        findViewById<FloatingActionButton>(CoreViewIds.sort_button)!!.setOnClickListener { presenter.openSortOptions() }
        findViewById<ImageView>(CoreViewIds.search_button)!!.setOnClickListener {
            hideKeyboard()
            presenter.search(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString(), filterSwitch.isChecked, selectedStoreId)
        }
    }

    /**
     * When opening, lists the product's in-stock variants in a tooltip below the tapped view and
     * marks the product as open. Choosing a variant selects it, logs it and dismisses the tooltip;
     * with accessibility on, focus returns after 500 ms to the grid card whose name matches. When
     * isOpen is false it only dismisses.
     */
    private fun toggleProductTooltip(
            isOpen: Boolean,
            product: Product,
            productId: Int, view: View
    ) {

        if (isOpen) {
            val variants = product.variants
            val inStockVariants = VariantUtils.inStockVariants(variants)

            val adapter = VariantAdapter(
                    inStockVariants,
                    { position ->
                        if (ActivityUtils.isAccessibilityEnabled(this)) {
                            // Move accessibility focus back to the card of this product
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                                val prodList = findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!
                                // Scans the grid's current child views for a CardView whose
                                // item_name text equals product.name. The last match wins, and the
                                // result is -1 when nothing matches.
                                val indexOfProductInList = run {
                                    var key = -1
                                    prodList.let {
                                        for (i in 0..it.childCount) {
                                            val view = prodList.getChildAt(i)
                                            if (view != null && view is CardView) {
                                                val txtName = view.findViewById<AppCompatTextView>(CoreViewIds.item_name)!!
                                                if (txtName.text != null && txtName.text == product.name) {
                                                    key = i
                                                }
                                            }
                                        }
                                    }
                                    key
                                }
                                if (indexOfProductInList > -1) {
                                    val view = prodList.getChildAt(indexOfProductInList)
                                    view?.apply {
                                        requestFocus()
                                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                        performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                                    }
                                }
                            }, 500)
                        }

                        // position indexes inStockVariants, the same list the adapter shows.
                        VariantUtils.selectVariant(inStockVariants, inStockVariants[position])
                        tracker.trackVariantSelected(inStockVariants[position].id!!, product.name)
                        dismissTooltip()

                    }
            )
            // The add button dismisses the tooltip and scrolls the grid down by a quarter of the
            // screen height, e.g. 2000 px gives 500 px. After 256 ms it reopens the tooltip on the
            // same anchor.
            this.tooltip = Tooltip.Builder().setAnchor(view)
                    .setPosition(Gravity.BOTTOM)
                    .setAdapter(
                            adapter
                    ).setOnAddClick {
                dismissTooltip()
                findViewById<RecyclerView>(CoreViewIds.recyclerViewXML)!!.smoothScrollBy(
                        0,
                        Resources.getSystem().getDisplayMetrics().heightPixels / 4
                )

                tooltipHandler.postDelayed({

                    toggleProductTooltip(
                            true,
                            product,
                            productId, view
                    )

                }, 256)

            }
                    .setOnDismiss {
                        // Clears the open flag and rebinds that row, whether the tooltip closed
                        // from a tap, a variant choice or dismissTooltip.
                        product.isTooltipOpened = false
                        itemsAdapter.notifyItemChanged(productId)
                    }
                    .build()
                    .show()

            // The flag is set after show and the row is rebound so the item can draw its open
            // state.
            product.isTooltipOpened = true
            itemsAdapter.notifyItemChanged(productId)
        } else {
            dismissTooltip()
        }
    }

    /**
     * With cached stores, shows the header and the name from SELECTED_STORE_NAME in capitalised
     * words. If no name is saved, it uses the first cached store's geomodifier, lowercased and
     * then capitalised, and copies "label name" into the filter store text. With no stores it
     * hides the header and shows the select-store prompt. Either way it then checks whether the
     * selected store changed.
     */
    public fun updateStoreInfo() {
        val storeList = StoreCache.stores

        if (storeList != null && storeList.size != 0) {

            storeInfoLayout?.visibility = View.VISIBLE
            storeHeaderText?.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(AppSettings.getString("SELECTED_STORE_NAME") ?: "")) {
                storeNameText?.text = StringUtils.capitalizeWords(AppSettings.getString("SELECTED_STORE_NAME")
                        ?: "")
            } else {
                // The cast throws if the first cached item is not a StoreDetailsResponse.Result.
                storeNameText?.text = StringUtils.capitalizeWords((storeList.get(0) as StoreDetailsResponse.Result).geomodifier.lowercase(Locale.ROOT))
            }
            findViewById<AppCompatTextView>(CoreViewIds.filter_store_text)!!.text = getString(ConfigStrings.store_label) + " " + storeNameText?.getText()
            findViewById<AppCompatTextView>(CoreViewIds.filter_store_text)!!.contentDescription = getString(ConfigStrings.store_label) + " " + storeNameText?.getText()
        } else {
            storeInfoLayout?.visibility = View.VISIBLE
            storeHeaderText?.visibility = View.GONE
            storeNameText?.text = (getString(ConfigStrings.select_store))
        }

        updateSelectedStore()
    }

    /**
     * Restores the saved checked state, which fires the switch listener when the state changes.
     * The switch row is shown only when STORE_BOPIS reads "true" and StoreCache holds at least one
     * store.
     */
    private fun updateFilterSwitchVisibility() {
        filterSwitch.isChecked = AppSettings.getBoolean("FILTER_ENABLED") ?: false

        filterSwitchLayout.visibility = (if (AppSettings.getString("STORE_BOPIS")
                .equals("true"))
        {
            val stores = StoreCache.stores
            if (stores != null && stores.size > 0)
                View.VISIBLE
            else
                View.GONE

        }else{

            View.GONE
        })

    }

    /**
     * Acts only when SELECTED_STORE_ID is non-empty and differs from selectedStoreId, or
     * selectedStoreId is empty. For example, current "12" and stored "34" adopts "34", updates the
     * store name texts when a name is saved, sets STORE_SELECTED to false and searches again if
     * the box has text. Equal ids do nothing.
     */
    private fun updateSelectedStore() {
        if (!TextUtils.isEmpty(AppSettings.getString("SELECTED_STORE_ID") ?: "")) {
            if (selectedStoreId != AppSettings.getString("SELECTED_STORE_ID") ?: "" ||
                    StringUtils.isEmpty(selectedStoreId)) {
                selectedStoreId = AppSettings.getString("SELECTED_STORE_ID") ?: ""
                if (!TextUtils.isEmpty(AppSettings.getString("SELECTED_STORE_NAME") ?: "")) {
                    storeNameText?.text = StringUtils.capitalizeWords(AppSettings.getString("SELECTED_STORE_NAME")
                            ?: "")
                    findViewById<AppCompatTextView>(CoreViewIds.filter_store_text)!!.text = getString(ConfigStrings.store_label) + " " + storeNameText?.getText()
                }
                AppSettings.putBoolean("STORE_SELECTED", false)
                if (!TextUtils.isEmpty(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString())) {
                    presenter.search(findViewById<EditText>(CoreViewIds.search_text)!!.text.toString(), filterSwitch.isChecked, selectedStoreId)
                }
            }
        }
    }

    companion object
}
