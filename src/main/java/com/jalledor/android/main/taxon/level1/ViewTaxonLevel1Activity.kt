/*
 * Shows one top-level category: a horizontal strip of child categories above a two-column product
 * grid that loads more pages as it scrolls. onCreate reads the Taxon from the launch intent and
 * wires views, adapters and listeners. It then hands loading to the injected presenter, which
 * calls back through the TaxonLevel1View methods such as showChildTaxons, onProductsLoaded and
 * updateCartCount. Store and filter choices live in AppSettings, which other screens share.
 * onResume and onBackPressed re-read them through updateStoreHeader and refreshSortAndFilter,
 * which reload products when the store or filter state has changed. The presenter is attached in
 * onCreate and again in onStart, and detached in onStop.
 */
package com.jalledor.android.main.taxon.level1

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.Variant
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.search.SearchActivity

import com.jalledor.android.core.adapter.ProductAdapter
import com.jalledor.android.core.adapter.VariantAdapter
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.view.PaginationScrollListener
import com.jalledor.android.core.view.Tooltip
import analytics.Tracker
import base.BaseActivity
import bus.EventBus
import events.ScreenViewEvent
import di.Injector
import filters.StoreFinderFragment
import java.util.Locale
import javax.inject.Inject
import navigation.Navigator
import common.AppSettings
import res.R
import store.StoreCache
import taxonomy.TaxonLevel1View
import util.ActivityUtils
import util.ProductSort
import util.StringUtils
import com.jalledor.android.core.util.VariantUtils
import com.jalledor.android.main.taxon.ViewTaxonLevel2Activity
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

class ViewTaxonLevel1Activity : BaseActivity(), TaxonLevel1View,
    SortOptionsBottomSheetFragment.SortOptionListener {

    companion object {
        /**
         * Puts the taxon under "TAXON_KEY". verifyIntent reads it back in onCreate and casts it to
         * Taxon, so the extra must be a Taxon.
         */
        fun start(context: Context, taxon: Taxon) {
            val intent = ActivityUtils.createIntent(context,
                    ViewTaxonLevel1Activity::class.java)
            intent.putExtra("TAXON_KEY", taxon)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_view_taxon_level_1

    override fun injectDependencies() {
        Injector.inject(this, ViewTaxonLevel1Module())
    }

    /**
     * Filled by the Injector.inject call in injectDependencies. onCreate calls attachView and
     * loadChildTaxons on it, so injection has to have run by then.
     */
    @Inject
    lateinit var presenter: ViewTaxonLevel1Presenter

    /**
     * Stays null when the intent has no "TAXON_KEY" extra. Most calls pass taxon?.id, but
     * refreshSortAndFilter and onSortOptionSelected use taxon!! and throw without it.
     */
    private var taxon: Taxon? = null
    lateinit var itemsAdapter: ProductAdapter
    private var variantPickerAdapter: VariantAdapter? = null
    lateinit var viewTaxonLevel1ChildrenTaxonAdapter: ViewTaxonLevel1ChildrenTaxonAdapter
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var endlessRecyclerViewScrollListener: PaginationScrollListener
    private var tooltip: Tooltip? = null
    private var sortFragment: SortOptionsBottomSheetFragment? = null
    /**
     * The last sort picked in the bottom sheet. Loads use it only while "NEW_FILTER_OPTION_PLP_V1"
     * is not "true"; otherwise ProductSort.defaultSortOrder() is sent.
     */
    private var sortOrder: ProductSort.SortOrder = ProductSort.SortOrder.RELEVANCE
    /**
     * Set from the "CART_COUNTER_CHANGED_RESULT" extra when the search screen started with request
     * code 4009 returns RESULT_OK.
     */
    private var cartChangedResult: Boolean = false
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. It
     * carries the delayed tooltip re-show, and onDestroy clears everything queued on it.
     */
    private val tooltipHandler = Handler()
    private var currentOrder: Order? = null

    lateinit var filterSwitchLayout: RelativeLayout
    lateinit var viewTaxonLevel1ChildTaxons: RecyclerView
    lateinit var viewTaxonLevel1Products: RecyclerView
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var sortButton: FloatingActionButton
    lateinit var sortOptionsLayout: RelativeLayout
    lateinit var cartCounter: TextView
    lateinit var toolbarBack: ImageView
    lateinit var instaCard: ImageView
    private var storeLayout: RelativeLayout? = null
    private var storeNameText: AppCompatTextView? = null
    private var storeHintText: AppCompatTextView? = null

    /**
     * Snapshots of the store id and filter flag last applied to the product list.
     * refreshSortAndFilter compares them with AppSettings to decide whether to reload.
     */
    private var selectedStoreId: String = ""
    private var filterEnabled: Boolean = false

    lateinit var filterSwitchCompat : SwitchCompat

    // The first item spans both grid columns.
    class FirstRowSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * With two grid columns, positions 0, 1 and 2 get spans 2, 1 and 1, so the rows are [0],
         * [1, 2], [3, 4] and so on.
         */
        override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
    }

    /**
     * Reads the system display metrics, so this is the full screen height in pixels rather than
     * the window height. For example, 2400 px gives a 600 px scroll.
     */
    private fun quarterScreenHeight() = Resources.getSystem().displayMetrics.heightPixels/4

    private fun hasTaxonExtra(): Boolean {
        return intent != null &&
                intent.hasExtra("TAXON_KEY")
    }

    /**
     * Returns the extra untyped; verifyIntent does the cast to Taxon.
     */
    private fun taxonExtra(): Any? = intent.extras?.get("TAXON_KEY")

    /**
     * True only when ActivityUtils reports accessibility enabled and the device runs below API 28
     * (P). onCreate then marks the title as a heading after a delay.
     */
    private fun isAccessibility(): Boolean = ActivityUtils.isAccessibilityEnabled(this) &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)


    /**
     * Must run before the adapter gets an observer, because RecyclerView.Adapter.setHasStableIds
     * throws once observers are registered. setUpItemsAdapter calls it before onCreate attaches
     * the adapter to the list.
     */
    private fun useStableIds() { itemsAdapter.setHasStableIds(true) }

    /**
     * The flag is saved before reloadPage so the next refreshSortAndFilter sees a matching value.
     * Both branches reload; they differ only in the spoken description. Setting isChecked in
     * updateFilterVisibility also lands here whenever the value actually changes.
     */
    private fun onFilterSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppSettings.putBoolean("FILTER_ENABLED", isChecked)

        if(isChecked){
            filterSwitchCompat.contentDescription = getString(R.string.filter_on_description)
            reloadPage()
        } else {
            filterSwitchCompat.contentDescription = getString(R.string.filter_off_description)
            reloadPage()
        }
    }

    /**
     * The position comes from the child strip. A null lookup is ignored; otherwise the child opens
     * in the level 2 screen.
     */
    private fun onChildTaxonClick(position: Int) {
        val taxon = viewTaxonLevel1ChildrenTaxonAdapter.getTaxon(position)
        taxon?.let { openTaxon(it) }
    }

    private fun performProductAction(versionCode: Int, type: Int, product: Product, position: Int) {
        presenter.handleProductAction(
                versionCode,
                type,
                product,
                position)
    }

    /**
     * Resets the strip to the children carried on the intent's taxon, not to the list the
     * presenter last sent through showChildTaxons.
     */
    override fun refreshChildTaxons() =
        viewTaxonLevel1ChildrenTaxonAdapter.setTaxons(taxon?.taxons)

    /**
     * Starts search with a shared-element transition on the tapped view. The request code 4009 is
     * matched in onActivityResult.
     */
    private fun openSearch(v: View) {
        val intent = ActivityUtils.createIntent(this, SearchActivity::class.java)
        intent.putExtra("PAGE_CONTEXT", ProductContext.Page.DEPARTMENT)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, v, resources.getString(R.string.activity_mixed_trans))
        ActivityCompat.startActivityForResult(this, intent, 4009, options.toBundle())
    }

    /**
     * The adapter lookup may return null, in which case nothing opens. The current taxon id goes
     * into the product context.
     */
    private fun openProduct(position: Int) {
        val product = itemsAdapter.getProduct(position)
        product?.let {
            openProduct(it, taxon?.id)
        }
    }

    private fun openTaxon(taxon: Taxon) {
        ViewTaxonLevel2Activity.start(this, taxon)
    }

    override fun showChildTaxons(taxons: List<Taxon>) {
        viewTaxonLevel1ChildrenTaxonAdapter.setTaxons(taxons)
    }

    /**
     * Logged-in users go to the store locator; anyone else is sent to the intro screen instead.
     */
    private fun chooseStore() {
        if (session.isLoggedIn) {
            Navigator.openStoreLocator(this)
        } else {
            IntroActivity.launchWithMessageResId(
                this,
                2
            )
        }
    }

    /**
     * Adds the finder only when no fragment tagged "StoreFinderFragment" exists, so repeated taps
     * do not stack copies. It goes on the back stack, so Back pops it through onBackPressed, which
     * refreshes the store header first.
     */
    private fun goToStoreFinder() {
        if (supportFragmentManager.findFragmentByTag("StoreFinderFragment") == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right)
            transaction.replace(R.id.store_finder_container,
                    StoreFinderFragment.newInstance("sortOrderType"),
                    "StoreFinderFragment")
            transaction.addToBackStack("StoreFinderFragment")
            transaction.commit()
        }
    }

    /**
     * Has two independent reload triggers, and both can fire in one call, giving two loads. The
     * first fires when a store id is saved and either differs from the snapshot or the filter flag
     * changed, or when no snapshot exists yet. For example, snapshot "12" and saved "15" reload,
     * while an unsaved store id skips the block entirely. The second is a one-shot flag that
     * reloads with the default sort.
     */
    private fun refreshSortAndFilter() {
        val storeId = AppSettings.getString("SELECTED_STORE_ID")?:""
        val isChanged = selectedStoreId != storeId ||
                filterEnabled != AppSettings.getBoolean("FILTER_ENABLED")

        if(!StringUtils.isEmpty(storeId)) {
            if (isChanged || StringUtils.isEmpty(selectedStoreId)){

                // Updates the store snapshot. The filter snapshot is updated inside
                // updateFilterVisibility just below.
                selectedStoreId = AppSettings.getString("SELECTED_STORE_ID")?:""

                val selectedStoreName = AppSettings.getString("SELECTED_STORE_NAME")
                if(!StringUtils.isEmpty(selectedStoreName ?: "")){
                    storeNameText?.text = StringUtils.capitalize(AppSettings.getString("SELECTED_STORE_NAME")?:"")
                    findViewById<AppCompatTextView>(R.id.store_header_text)!!.text = getString(R.string.store_header_prefix) + " " + storeNameText?.text
                }

                updateFilterVisibility()
                AppSettings.putBoolean("STORE_SELECTED", false)

                val isNewFilterVisible = AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true"
                if (isNewFilterVisible) {
                    presenter.loadProducts(taxon?.id, ProductSort.defaultSortOrder())
                } else {
                    presenter.loadProducts(taxon?.id, sortOrder)
                }
            }
        }

        if(AppSettings.getString("FILTER_IS_SHOW_RESULT_CLICKED") == "true"){
            // The flag is reset before loading, so the next resume does not repeat this reload.
            AppSettings.putString("FILTER_IS_SHOW_RESULT_CLICKED","false")

            // taxon!! throws when the screen was started without a taxon.
            Tracker.trackSort(taxon!!.name, "collections", ProductSort.defaultSortOrder().field)
            presenter.loadProducts(taxon?.id, ProductSort.defaultSortOrder())
        }
    }

    /**
     * With a non-empty StoreCache, shows the saved store name, or else the first cached store's
     * geomodifier lowercased and then capitalized. With no stores, it hides the hint and shows the
     * "not selected" text. Every path ends in refreshSortAndFilter, so calls from onResume and
     * onBackPressed can reload products.
     */
    fun updateStoreHeader() {
        if (StoreCache.stores != null && StoreCache.stores!!.size != 0) {
            storeLayout?.visibility = View.VISIBLE
            storeHintText?.visibility = View.VISIBLE

            val selectedStoreName = AppSettings.getString("SELECTED_STORE_NAME")
            if(!StringUtils.isEmpty(selectedStoreName ?: "")) {
                storeNameText?.text = StringUtils.capitalize(AppSettings.getString("SELECTED_STORE_NAME") ?: "")
            } else {
                // Throws if the first cached store has no geomodifier.
                storeNameText?.text = StringUtils.capitalize(StoreCache.stores!![0].geomodifier!!.lowercase(Locale.ROOT))
            }

            // The header's text and content description are set to the same string, so screen
            // readers announce what is shown.
            findViewById<AppCompatTextView>(R.id.store_header_text)!!.text = getString(R.string.store_header_prefix) + " " + storeNameText?.text
            findViewById<AppCompatTextView>(R.id.store_header_text)!!.contentDescription = getString(R.string.store_header_prefix) + " " + storeNameText?.text
        } else {
            storeLayout?.visibility = View.VISIBLE
            storeHintText?.visibility = View.GONE
            storeNameText?.text = getString(R.string.store_not_selected)
        }

        refreshSortAndFilter()
    }

    /**
     * Skips the reload until onCreate has created sortFragment, and when there is no taxon. This
     * ignores switch callbacks that arrive too early.
     */
    private fun reloadPage() {
        if (sortFragment == null || taxon == null) return

        val isNewFilterVisible = AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true"
        if (isNewFilterVisible) {
            presenter.loadProducts(taxon?.id, ProductSort.defaultSortOrder())
        } else {
            presenter.loadProducts(taxon?.id, sortOrder)
        }
    }

    /**
     * versionCode is an index into the in-stock list handed to VariantAdapter, not into
     * product.variants. An out-of-range index or a variant with a null id throws. The tooltip
     * closes after the selection is tracked.
     */
    private fun addOrInvokeActions(versionCode: Int, variants: List<Variant>, product: Product) {
        VariantUtils.selectVariant(variants, variants[versionCode])
        tracker.trackVariantSelected(variants[versionCode].id!!, product.name)
        dismissTooltip()
    }

    /**
     * The picker lists only in-stock variants and is anchored below the tapped view. Its add
     * action runs onTooltipShown, and its dismissal clears the product's open flag. Marking
     * isTooltipOpened and refreshing that row lets the adapter draw the open state; open == false
     * only dismisses.
     */
    private fun showTooltip(open: Boolean, product: Product, position: Int, clickView: View) {
        if (open) {
            val variants = product.variants
            val inStockVariants = VariantUtils.inStockVariants(variants)
            variantPickerAdapter = VariantAdapter(inStockVariants) { versionCode ->
                addOrInvokeActions(versionCode, inStockVariants, product)
            }

            tooltip = Tooltip.Builder()
                    .setAnchor(clickView)
                    .setPosition(Gravity.BOTTOM)
                    .setAdapter(variantPickerAdapter!!)
                    .setOnAddClick { onTooltipShown(product, position, clickView) }
                    .setOnDismiss { onTooltipHidden(product, position) }
                    .build()
                    .show()

            product.isTooltipOpened = true
            itemsAdapter.notifyItemChanged(position)
        } else {
            dismissTooltip()
        }
    }

    /**
     * The current tooltip is dismissed before scrolling the list by a quarter of the screen height. It
     * is then shown again after 16 * 16 = 256 ms.
     */
    private fun onTooltipShown(product: Product, position: Int, clickView: View) {
        dismissTooltip()

        viewTaxonLevel1Products.smoothScrollBy(0, quarterScreenHeight())
        // Posting through tooltipHandler lets onDestroy cancel a re-show still pending when the
        // activity goes away.
        tooltipHandler.postDelayed( {showTooltipAgain(product, position, clickView)}, 16 * 16)
    }

    override fun onDestroy() {
        // Drops pending tooltip re-shows before destruction so none runs against a destroyed
        // activity.
        tooltipHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showTooltipAgain(product: Product, position: Int, clickView: View) {
        showTooltip(true, product, position, clickView)
    }

    /**
     * Clears the flag set in showTooltip and redraws the row so the tile leaves its open state.
     */
    private fun onTooltipHidden(product: Product, position: Int) {
        product.isTooltipOpened = false
        itemsAdapter.notifyItemChanged(position)
    }

    /**
     * Nulling the field makes repeated calls do nothing.
     */
    private fun dismissTooltip() {
        if (tooltip != null) {
            tooltip?.dismiss()
            tooltip = null
        }
    }

    /**
     * Tags the click as coming from the department feed, with the product's list position and
     * query data, and tracks it under "category" before navigating. product.id!! throws if the
     * product has no id.
     */
    private fun openProduct(product: Product, taxonId: Int?) {
        val productContext =
                ProductContext(
                        ProductContext.Page.DEPARTMENT,
                        product.position,
                        taxonId,
                        null,
                        product.queryId,
                        product.queryIndex,
                    ProductContext.Component.FEED.value
                )

        tracker.trackProductClick(product, taxon?.name, "category")

        Navigator.openProduct(
                this,
                product.id!!.toString(),
                product.tileType,
                productContext)
    }

    /**
     * Does nothing until onCreate has created the sheet. The fragment's class simple name is used
     * as its tag.
     */
    fun showSortOptions() {
        sortFragment?.let {
            it.show(supportFragmentManager, it.javaClass.simpleName)
        }
    }

    /**
     * Syncs the switch to the saved flag, treating null as false, and snapshots it for
     * refreshSortAndFilter. The switch row shows only when "STORE_BOPIS" is "true" and the store
     * cache is non-empty.
     */
    private fun updateFilterVisibility() {
        val filterEnabled = AppSettings.getBoolean("FILTER_ENABLED")
        filterSwitchCompat.isChecked = filterEnabled?:false
        this.filterEnabled = filterSwitchCompat.isChecked

        if (AppSettings.getString("STORE_BOPIS") == "true" &&
                StoreCache.stores!=null && StoreCache.stores!!.size>0) {
            filterSwitchLayout.visibility = View.VISIBLE
        } else {
            filterSwitchLayout.visibility = View.GONE
        }
    }

    /**
     * Page 1 replaces the list, sets the total and scrolls to the top; any other page, including
     * null, is appended. An empty page asks for the next one while count exceeds page. For
     * example, an empty page 2 with count 5 loads page 3, but an empty page 5 with count 5 stops.
     */
    fun showProducts(
            products: List<Product>, page: Int?, total: Int?,
            count: Int) {
        if (products.isEmpty()) {
            taxon?.id?.let { taxonId ->
                if (page != null && count > page) {
                    presenter.loadMore(taxonId, page+1)
                }
            }
        }

        if (page == 1) {
            itemsAdapter.setProducts(products)
            itemsAdapter.setTotalCount(total)
            viewTaxonLevel1Products.scrollToPosition(0)
        } else {
            itemsAdapter.addProducts(products)
        }

        updateFilterVisibility()
    }
    /**
     * Keeps the sheet and the field in sync. Under the new filter option the default sort is
     * loaded even though the picked sort is stored and tracked. taxon!! throws without a taxon.
     */
    override fun onSortOptionSelected(sortOrder: ProductSort.SortOrder) {
        sortFragment?.setSortOrder(sortOrder)
        this.sortOrder = sortOrder

        val isNewFilterVisible = AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true"
        if (isNewFilterVisible) {
            presenter.loadProducts(taxon?.id, ProductSort.defaultSortOrder())
        } else {
            presenter.loadProducts(taxon?.id, sortOrder)
        }

        Tracker.trackSort(taxon!!.name, "category", sortOrder.field + " " + sortOrder.direction)
        Tracker.flush()
    }

    /**
     * Refreshes the store header before the back action, so returning from the store finder
     * reloads the list for a newly chosen store.
     */
    override fun onBackPressed() {
        Log.e("back1","onBackPressed")
        updateStoreHeader()
        super.onBackPressed()
    }

    override fun updateLineItems(lineItems: List<LineItem>) {
        itemsAdapter.setLineItems(lineItems)
    }

    override fun updateLineItemsForProduct(lineItems: List<LineItem>, position: Int?) {
        // A null position throws.
        itemsAdapter.setLineItemsAt(position!!, lineItems)
    }

    /**
     * A failed load only shows the BaseActivity error; nothing retries here.
     */
    override fun retryLoad() {
        showError()
    }

    override fun showLoginPrompt() {
        IntroActivity.launchWithMessageResId(
            this,
            1
        )
    }

    /**
     * When animated, the bounce plays first and the new count is written at its end, skipped if
     * the activity is finishing. Until then the old count stays visible.
     */
    override fun updateCartCount(animate: Boolean, count: Int) {
        if (animate) {
            YoYo.with(Techniques.Bounce)
                    .withListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (!isFinishing) {
                                cartCounter.text = count.toString()
                            }
                        }
                    })
                    .playOn(cartCounter)
        } else {
            cartCounter.text = count.toString()
        }
    }

    /**
     * Reacts only to request 4009 returning RESULT_OK. data!! throws if that result carries no
     * intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 4009) {
            if (resultCode == RESULT_OK) {
                cartChangedResult = data!!.getBooleanExtra(
                    "CART_COUNTER_CHANGED_RESULT",
                    false
                )
            }

        }
    }

    /**
     * The order matters. Views are looked up before listeners use them, and the taxon is read
     * before the title and child-taxon load. The grid manager exists before the scroll listener
     * wraps it, and stable ids are set before the adapter is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        setListeners()

        verifyIntent()

        toolbarTitleText.text = taxon?.name
        toolbarTitleText.visibility = View.VISIBLE

        // Sets the accessibility heading after a 500 ms delay, and only on the older APIs
        // isAccessibility allows.
        if (isAccessibility()) {
            Handler(Looper.getMainLooper()).postDelayed(
                    { ViewCompat.setAccessibilityHeading(toolbarTitleText, true) }, 500)
        }
        setSupportActionBar(toolbar)

        setupGridLayoutManagerAndLinearLayoutManager()
        setUpItemsAdapter()

        this.setTaxonsAdapter()

        setupScrollListener()

        viewTaxonLevel1Products.layoutManager = gridLayoutManager
        viewTaxonLevel1Products.addOnScrollListener(endlessRecyclerViewScrollListener)

        // Items fade in through AlphaInAnimationAdapter. A null itemAnimator turns off change
        // animations, so tooltip row refreshes redraw without a crossfade.
        viewTaxonLevel1Products.adapter = AlphaInAnimationAdapter(itemsAdapter)
        viewTaxonLevel1Products.itemAnimator = null
        viewTaxonLevel1ChildTaxons.layoutManager = linearLayoutManager
        viewTaxonLevel1ChildTaxons.adapter = viewTaxonLevel1ChildrenTaxonAdapter

        // The sheet starts at RELEVANCE, matching the default of sortOrder.
        sortFragment = SortOptionsBottomSheetFragment.newInstance(ProductSort.SortOrder.RELEVANCE)
        sortFragment?.setSortOptionListener(this)

        // onCreate requests only child taxons. In this code, products are requested from
        // refreshSortAndFilter, reloadPage, onSortOptionSelected, showProducts and paging.
        presenter.attachView(this)
        presenter.loadChildTaxons(taxon?.id)

        updateInstaCartVisibility()
        // Taking the snapshot here means the first onResume with an already-saved store reloads
        // through refreshSortAndFilter only if the saved filter flag differs from the false
        // default.
        selectedStoreId = AppSettings.getString("SELECTED_STORE_ID")?:""
        storeNameText?.setOnClickListener{ goToStoreFinder() }

        // The sort button is hidden under the new filter option, since loads then ignore the
        // picked sort.
        if (AppSettings.getString("NEW_FILTER_OPTION_PLP_V1") == "true") {
            sortButton.visibility = View.GONE
        } else {
            sortButton.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        if (session.selectedTab != 3) {
            session.selectedTab = 2
        }

        super.onResume()

        // Screen names replace "/" with "_", so "shop/fruit" is tracked as "shop_fruit". An empty
        // or missing permalink tracks nothing.
        val permalink = taxon?.permalink?.replace("/", "_")
        if (!permalink.isNullOrEmpty()) {
            Tracker.getInstance().trackScreen(permalink)
        }

        currentOrder = session.currentOrder
        presenter.resume()

        // Runs last, after the presenter has resumed, and may trigger a product reload.
        updateStoreHeader()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with detachView in onStop, so the view is re-attached each time the screen becomes
        // visible again.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    /**
     * Only ever makes the card visible; nothing in this class hides it again.
     */
    private fun updateInstaCartVisibility() {
        if (session.instCartPLP && AppSettings.getBoolean("INSTA_CART_SHOW") == true) {
            instaCard.visibility = View.VISIBLE
        }
    }

    /**
     * The listener hands the page number from PaginationScrollListener to the presenter, and
     * requests nothing without a taxon id. It wraps gridLayoutManager, so it must run after that
     * manager is built.
     */
    private fun setupScrollListener() {
        endlessRecyclerViewScrollListener = object : PaginationScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                taxon?.id?.let {
                    presenter.loadMore(it, page)
                }
            }
        }
        endlessRecyclerViewScrollListener = object : PaginationScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                taxon?.id?.let {
                    presenter.loadMore(it, page)
                }
            }
        }
    }

    /**
     * The products get a vertical two-column grid whose first item spans both columns. The child
     * strip gets a horizontal list.
     */
    private fun setupGridLayoutManagerAndLinearLayoutManager() {
        gridLayoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = FirstRowSpanSizeLookup()
        linearLayoutManager = LinearLayoutManager(this,
                RecyclerView.HORIZONTAL,
                false)
    }

    /**
     * Starts empty and is filled by showChildTaxons; taps go to onChildTaxonClick.
     */
    private fun setTaxonsAdapter() {
        viewTaxonLevel1ChildrenTaxonAdapter = ViewTaxonLevel1ChildrenTaxonAdapter(emptyList()) { position: Int ->
            this@ViewTaxonLevel1Activity.onChildTaxonClick(position)
        }
    }

    /**
     * Starts empty. A tap opens the product, the tooltip toggle goes to showTooltip, and product
     * actions are forwarded to the presenter.
     */
    private fun setUpItemsAdapter() {
        itemsAdapter = ProductAdapter(
            emptyList(),
            { position: Int -> openProduct(position) },
            { open, product, position, view ->
                showTooltip(
                    open,
                    product,
                    position,
                    view
                )
            },
            { versionCode, type, product, position ->
                performProductAction(
                    versionCode,
                    type,
                    product,
                    position
                )
            },
            emptyList()
        )
        useStableIds()
    }

    /**
     * Must run after findViewsByID, since it reads lateinit views. The toolbar back arrow routes
     * through onBackPressed, so it also refreshes the store header.
     */
    private fun setListeners() {
        sortButton.setOnClickListener { showSortOptions() }
        findViewById<ImageView>(R.id.search_button)!!.setOnClickListener { openSearch(it) }
        findViewById<RelativeLayout>(R.id.location_layout)!!.setOnClickListener { chooseStore() }
        instaCard.setOnClickListener { Navigator.openWebPage(this, "/info/instacart-pickup-delivery") }
        toolbarBack.setOnClickListener { onBackPressed() }
        filterSwitchCompat.setOnCheckedChangeListener { buttonView, isChecked -> onFilterSwitchChanged(buttonView, isChecked) }
    }

    /**
     * A missing extra leaves taxon null. An extra that is not a Taxon throws ClassCastException on
     * the cast.
     */
    private fun verifyIntent() {
        if (intent != null && hasTaxonExtra()) {
            taxon = taxonExtra() as Taxon
        }
    }

    private fun initViews() {
        findViewsByID()
    }

    /**
     * Required views use !! and fail at startup if missing from the layout. The store views are
     * nullable and only touched through ?.
     */
    private fun findViewsByID() {
        viewTaxonLevel1ChildTaxons = findViewById(R.id.view_taxon_level_1_child_taxons)!!
        viewTaxonLevel1Products = findViewById(R.id.view_taxon_level_1_products)!!
        toolbar = findViewById(R.id.toolbar_with_title)!!
        toolbarTitleText = findViewById(R.id.toolbar_title_text)!!
        sortButton = findViewById(R.id.sort_button)!!
        sortOptionsLayout = findViewById(R.id.sort_options_circle_layout)!!
        cartCounter = findViewById(R.id.cart_counter)!!
        instaCard = findViewById(R.id.insta_card)!!
        storeLayout = findViewById(R.id.store_layout)
        storeNameText = findViewById(R.id.store_name_text)
        storeHintText = findViewById(R.id.store_hint_text)
        filterSwitchLayout = findViewById(R.id.filter_base)!!
        filterSwitchCompat = findViewById(R.id.filter_switch)!!
        toolbarBack = findViewById(R.id.toolbar_back)!!
    }

    /**
     * count!! throws if the presenter sends a null count.
     */
    override fun onProductsLoaded(productList: List<Product>, page: Int?, total: Int?, count: Int?) {
        showProducts(productList, page, total, count!!)
    }

    override fun sendScreenView() {
        EventBus.getInstance().post(ScreenViewEvent()).attach(this)
    }
}
