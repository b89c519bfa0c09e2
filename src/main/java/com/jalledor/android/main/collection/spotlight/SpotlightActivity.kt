/*
 * Shows a two-column product grid for a spotlight taxon read from the launching intent, and hands
 * every user action to an injected presenter, which calls back through the SpotlightView methods
 * to fill in the title, banner, products, line items, cart count and dialogs. injectDependencies
 * is routed to fetchSpotlight, which builds the module from the intent extra. onCreate wires the
 * views, the adapter, a paging listener that asks the presenter for further pages and a scroll
 * stream the presenter reads through getPositionStream, and attaches the view only as its last
 * step. A floating button opens a sort and filter circle through animateOptions, and tapping a
 * tile can show a tooltip for choosing a variant. onDestroy disposes the button subscription,
 * detaches the presenter and drops pending tooltip callbacks.
 */
package com.jalledor.android.main.collection.spotlight

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalledor.android.core.R
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.search.SearchActivity
import com.jakewharton.rxbinding2.view.RxView.clicks

import navigation.Navigator

import com.jalledor.android.core.sort.FilterOptionsBottomSheetFragment
import com.jalledor.android.core.sort.FilterOptionsListener

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment

import util.ActivityUtils
import util.ProductSort
import com.jalledor.android.core.util.ProductUtils

import com.jalledor.android.core.view.PaginationScrollListener
import com.jalledor.android.core.view.Tooltip
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter

import common.AppSettings

import di.Injector


import spotlight.SpotlightScreenAdapter
import spotlight.SpotlightPresenter
import spotlight.SpotlightView
import spotlight.SpotlightModule

import com.jalledor.android.core.adapter.VariantAdapter

import base.BaseActivity

import analytics.Tracker

class SpotlightActivity : BaseActivity(), SpotlightView {

    /**
     * Assigned by the injection in fetchSpotlight; onCreate ends with presenter.attachView, so
     * reading this before injection would throw for an uninitialised lateinit.
     */
    @Inject
    lateinit var presenter: SpotlightPresenter

    private lateinit var spotlightScreenAdapter: SpotlightScreenAdapter
    /**
     * Carries the raw vertical scroll delta dy from each onScrolled call, so downward scrolling
     * gives positive values and upward scrolling negative ones; being a PublishSubject, a
     * subscriber sees only the deltas emitted after it subscribes.
     */
    private val scrollSubject = PublishSubject.create<Int>()

    lateinit var productsRecyclerView: RecyclerView

    lateinit var toolbar_back: ImageView
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var toolbar: Toolbar
    lateinit var cartCounter: TextView

    private lateinit var fab: FloatingActionButton

    private lateinit var shortOptionsCircle: RelativeLayout
    private lateinit var sortOptionContainer: LinearLayout
    private lateinit var filterOptionContainer: LinearLayout
    /**
     * Holds the circle state before a toggle; animateOptions changes it only when the animation
     * ends, so it still holds the old value while the animation runs.
     */
    private var optionsOpen = false
    /**
     * Created during construction and used only to post the delayed tooltip re-show; onDestroy
     * clears its queue.
     */
    private val tooltipHandler = Handler()
    lateinit var clickDisposable: Disposable
    /**
     * Written from the search screen's result in onActivityResult.
     */
    private var cartCounterChanged = false
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var endlessRecyclerViewScrollListener: PaginationScrollListener
    private var tooltip: Tooltip? = null
    private lateinit var tooltipVariantAdapter: VariantAdapter
    private lateinit var instaCard: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base onCreate runs.
        useBaseLayout = false
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.toolbar_with_title)!!
        cartCounter = findViewById(R.id.cart_counter)!!
        toolbarTitleText = findViewById(R.id.toolbar_title_text)!!
        findViewById<ImageView>(R.id.search_button)!!.setOnClickListener { onSearchClick(it) }
        findViewById<RelativeLayout>(R.id.cart_button)!!.setOnClickListener { onCartClick(it) }
        toolbar_back = findViewById(R.id.toolbar_back)!!
        productsRecyclerView = findViewById(R.id.productsRecyclerView)!!

        toolbar_back.setOnClickListener { onToolbarBackClick(it) }
        setSupportActionBar(toolbar)
        // Starts with empty lists. The click lambda looks up the product by position at click
        // time, and the !! throws if the adapter has no product there; tooltips and quick-add go
        // through function references to this activity.
        spotlightScreenAdapter = SpotlightScreenAdapter(
            Collections.emptyList(),
            { position -> presenter.onProductClicked(spotlightScreenAdapter.getProduct(position)!!) },
            ::showTooltip,
            ::onQuickAdd,
            Collections.emptyList(),
            session
        )
        // Stable ids let RecyclerView keep each view tied to the same item across the
        // notifyItemChanged calls made for tooltips.
        spotlightScreenAdapter.setHasStableIds(true)
        // With two spans, positions 0 and 1 each take a whole row, then products pair up:
        // positions 2 and 3 share a row, then 4 and 5.
        gridLayoutManager = GridLayoutManager(this, 2)
        // The first two rows span the full width of the grid
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 || position == 1) 2 else 1
            }
        })
        productsRecyclerView.layoutManager = gridLayoutManager
        // Calls presenter.loadMore with the next page number; showProducts resets this listener
        // when page 1 arrives, so paging restarts after a reload or a new sort or filter.
        endlessRecyclerViewScrollListener = object : PaginationScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter.loadMore(page)
            }

        }
        productsRecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)
        // The fade-in wrapper is what RecyclerView sees, while all data changes go to
        // spotlightScreenAdapter directly.
        productsRecyclerView.adapter = AlphaInAnimationAdapter(spotlightScreenAdapter)
        productsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollSubject.onNext(dy)
            }
        })
        // With no item animator, notifyItemChanged rebinds a row in place without the default
        // change animation.
        productsRecyclerView.itemAnimator = null

        fab = findViewById(R.id.sort_button)!!
        shortOptionsCircle = findViewById(R.id.sort_options_circle_layout)!!
        sortOptionContainer = findViewById(R.id.sort_option)!!
        filterOptionContainer = findViewById(R.id.filter_option)!!
        filterOptionContainer.setOnClickListener { onFilterOptionClick(it) }
        sortOptionContainer.setOnClickListener { onSortOptionClick(it) }
        // A burst of taps yields a single onFabPressed once 250 ms pass without another tap;
        // debounce emits on RxJava's computation scheduler, so observeOn brings the call back to
        // the main thread before views are touched.
        clickDisposable = clicks(fab)
            .debounce(250L, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onFabPressed(it) }

        instaCard = findViewById(R.id.insta_card)!!
        instaCard.setOnClickListener { onInstaCardClick(it) }

        // The card is only ever made visible here; when either condition fails it keeps the
        // visibility set in the layout.
        if (session.instCartPLP && AppSettings.getBoolean("INSTA_CART_SHOW") == true) {
            instaCard.visibility = View.VISIBLE
        }

        // Attached last, so every view, the adapter and the listeners exist before the presenter
        // can call back.
        presenter.attachView(this)
    }

    private fun onSearchClick(view: View) {
        openSearch(view)
    }

    private fun onCartClick(view: View) {
        openCartOrLogin()
    }

    private fun onToolbarBackClick(view: View) {
        onBackPressed()
    }

    private fun onFilterOptionClick(view: View) {
        presenter.onFilterPressed()
    }

    private fun onSortOptionClick(view: View) {
        presenter.onSortPressed()
    }

    private fun onFabPressed(it: Any) {
        presenter.onFABPressed()
    }

    private fun onInstaCardClick(it: View) {
        Navigator.openWebPage(this, "/info/instacart-pickup-delivery")
    }

    private fun onQuickAdd(viewId: Int, count: Int, product: Product, position: Int) {
        presenter.quickAdd(viewId, count, product, position)
    }

    /**
     * Uses the tapped view as the shared element for the transition; request code 4009 is the one
     * onActivityResult checks.
     */
    private fun openSearch(view: View) {
        val openSearchIntent = ActivityUtils.createIntent(this, SearchActivity::class.java)
        openSearchIntent.putExtra(
            "PAGE_CONTEXT",
            ProductContext.Page.SPOTLIGHT
        )
        val transitionName = resources.getString(R.string.activity_mixed_trans)
        val transitionOption = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, transitionName)
        ActivityCompat.startActivityForResult(this, openSearchIntent, 4009, transitionOption.toBundle())
    }

    private fun openCartOrLogin() {
        if (session.isLoggedIn) {
            Navigator.openCart(this)
        } else {
            // A logged-out user goes to the intro with message id 2, while openIntro passes 1.
            IntroActivity.launchWithMessageResId(this, 2)
        }
    }

    override fun showFilters(
        aggregations: ArrayList<FilterOption>,
        previouslySelectedfilters: ArrayList<FilterOption>
    ) {
        val filterDialog = FilterOptionsBottomSheetFragment.newInstance(aggregations, previouslySelectedfilters)
        // Ignores the applied flag: any result dismisses the sheet and applies the selected
        // filters.
        filterDialog.setListener(FilterOptionsListener { selectedFilters, applied ->
            filterDialog.dismiss()
            presenter.applyFilters(selectedFilters)
        })
        filterDialog.show(supportFragmentManager, FilterOptionsBottomSheetFragment::class.java.simpleName)
    }

    /**
     * With shouldShow false this only dismisses. Otherwise it lists only in-stock variants;
     * choosing one marks it selected, tracks its id converted to Int and closes the tooltip. The
     * tooltip sits below the tapped view, and the product's isTooltipOpened flag is set here and
     * cleared on dismiss, each time followed by a row refresh so the tile can reflect it.
     */
    private fun showTooltip(
        shouldShow: Boolean,
        product: Product,
        position: Int,
        tappedView: View
    ) {
        if (shouldShow) {
            val variantsInStock = ProductUtils.filterAvailableVariants(product.variants)
            tooltipVariantAdapter = VariantAdapter(variantsInStock, { variantPosition ->
                ProductUtils.setSelectedVariant(variantsInStock, variantsInStock[variantPosition])
                tracker.trackVariantSelected(variantsInStock[variantPosition].id.toInt(), product.name)
                dismissTooltip()
            })
            tooltip = Tooltip.Builder()
                .setAnchor(tappedView)
                .setPosition(Gravity.BOTTOM)
                .setAdapter(tooltipVariantAdapter)
                .setOnAddClick {
                    reshowTooltip(product, position, tappedView)
                }
                .setOnDismiss {
                    product.isTooltipOpened = false
                    spotlightScreenAdapter.notifyItemChanged(position)
                }
                .build()
                .show()
            product.isTooltipOpened = true
            spotlightScreenAdapter.notifyItemChanged(position)
        } else {
            dismissTooltip()
        }
    }

    // Scrolls the list so the tapped item has room, then shows the tooltip again
    private fun reshowTooltip(product: Product, position: Int, tappedView: View) {
        dismissTooltip()
        // Scrolls by a quarter of the screen height taken from the system display metrics, for
        // example 480 px on a 1920 px tall display; the re-show is posted 256 ms later, while the
        // smooth scroll is moving the anchor.
        productsRecyclerView.smoothScrollBy(0, Resources.getSystem().displayMetrics.heightPixels / 4)
        tooltipHandler.postDelayed({
            showTooltip(true, product, position, tappedView)
        }, 256)
    }

    /**
     * Null-safe and clears the reference, so a second call does nothing.
     */
    private fun dismissTooltip() {
        tooltip?.let {
            it.dismiss()
            tooltip = null
        }
    }

    override fun fetchSpotlight() {
        // A missing bundle or key gives null, and toString turns that into the text "null", which
        // is passed to the module instead of failing.
        val spotlightTaxon = intent.extras?.getString("spotlightTaxon").toString()
        Injector.inject(this, SpotlightModule(spotlightTaxon))
    }

    override fun showLineItemsAt(line_items: List<LineItem>, position: Int?) {
        // The !! throws NullPointerException if the presenter passes a null position.
        this.spotlightScreenAdapter.setLineItemsAt(position!!, line_items)
    }


    override fun showOrderDialog(order: ProductSort.SortOrder) {
        val sortDialog = SortOptionsBottomSheetFragment.newInstance(order)
        sortDialog.setSortOptionListener { sortOrder -> presenter.onSortOrderSelected(sortOrder) }
        sortDialog.show(supportFragmentManager, SortOptionsBottomSheetFragment::class.java.simpleName)
    }

    override fun setFabVisible(visible: Boolean) {
        if (visible) fab.show() else fab.hide()
    }

    override fun onClose() {
        closeScreen()
    }

    override fun onRetry() {
        showRetry()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun openIntro() {
        IntroActivity.launchWithMessageResId(this, 1)
    }

    /**
     * Colour, animator file, rotation and icon are all chosen from optionsOpen, the state before
     * the toggle, not from shouldOpen. From closed it picks the open colour, the open animator and
     * +360 degrees. On start the circle is made visible when opening; on end optionsOpen takes
     * shouldOpen and the circle is hidden with GONE when closing.
     */
    override fun animateOptions(shouldOpen: Boolean) {
        val backgroundTint: Int = if (optionsOpen) R.color.sort_fab_closed else R.color.sort_fab_open
        val animFile: Int = if (optionsOpen) R.animator.options_circle_close else R.animator.options_circle_open
        val rotationBy = if (optionsOpen) -360f else 360f
        val animator = AnimatorInflater.loadAnimator(this, animFile).apply {
            setTarget(shortOptionsCircle)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                optionsOpen = shouldOpen
                if (!optionsOpen) {
                    shortOptionsCircle.visibility = View.GONE
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (shouldOpen) {
                    shortOptionsCircle.visibility = View.VISIBLE
                }
                fab.backgroundTintList = ColorStateList.valueOf(resources.getColor(backgroundTint))
                fab.setImageResource(if (optionsOpen) R.drawable.ic_sort_fab_closed else R.drawable.ic_sort_fab_open)
                fab.animate().rotationBy(rotationBy).start()
            }
        })
        animator.start()
    }

    override fun scrollToTop() {
        productsRecyclerView.smoothScrollToPosition(0)
    }

    override fun getLayoutId(): Int = R.layout.activity_spotlight

    override fun injectDependencies() = fetchSpotlight()

    override fun showBanner(bannerUrl: String) {
        spotlightScreenAdapter.setBannerUrl(bannerUrl)
    }

    override fun showLineItems(lineItems: List<LineItem>) {
        spotlightScreenAdapter.setLineItems(lineItems)
    }

    override fun setCartCount(cartCount: Int) {
        cartCounter.text = cartCount.toString()
    }

    override fun showProducts(
        page: Int,
        spotlightProducts: List<Product>,
        spotlightId: Int
    ) {
        // Page 1 resets paging and replaces the products with a new spotlight id, while any other
        // page appends to the current list.
        if (page == 1) {
            endlessRecyclerViewScrollListener.reset()
            spotlightScreenAdapter.setSpotlightId(spotlightId)
            spotlightScreenAdapter.setProducts(spotlightProducts)
        } else {
            spotlightScreenAdapter.addProducts(spotlightProducts)
        }
    }

    override fun showTitle(spotlightTitle: String, permalink: String) {
        // An empty permalink skips tracking; otherwise slashes become underscores, so "/a/b" is
        // tracked as "_a_b".
        if (permalink.isNotEmpty()) {
            val strippedForward = permalink.replace("/", "_")
            Tracker.getInstance().trackSpotlightViewed(strippedForward)
        }
        // Title
        toolbarTitleText.text = spotlightTitle
        toolbarTitleText.visibility = View.VISIBLE
        // The heading is marked only when accessibility is on and the device runs a version older
        // than Android P.
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewCompat.setAccessibilityHeading(toolbarTitleText, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the search screen's request code with RESULT_OK is read, and the !! throws if that
        // result carries no intent.
        if (requestCode == 4009) {
            if (resultCode == RESULT_OK) {
                this.cartCounterChanged =
                    intent!!.getBooleanExtra("CART_COUNTER_CHANGED_RESULT", false)
            }
        }
    }

    override fun openProduct(product: Product, productIndex: Int?) {
        // The context records the spotlight page, the product's own position, the index passed in
        // and the query id and index, with the fourth argument left null.
        val productContext = ProductContext(
            ProductContext.Page.SPOTLIGHT,
            product.position,
            productIndex,
            null,
            product.queryId,
            product.queryIndex
        )
        Navigator.openProduct(this, product.id.toString(), product.tileType, productContext)
    }

    override fun getPositionStream(): Observable<Int> {
        return scrollSubject
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home item behaves like the custom back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onDestroy() {
        // Guards against onDestroy running before onCreate reached the subscription. The handler
        // is cleared before super.onDestroy so a pending tooltip re-show cannot run after the
        // presenter is detached.
        if (::clickDisposable.isInitialized) {
            clickDisposable.dispose()
        }
        presenter.detachView()
        tooltipHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
