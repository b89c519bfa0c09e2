/*
 * Shows a spotlight product grid and passes the user's actions to SpotlightPresenter, which calls
 * back through the SpotlightView methods to fill the list, the toolbar title, the cart count and
 * the sort and filter dialogs. onCreate binds the toolbar, search and cart buttons and builds a
 * two-column grid whose first two positions span the full width. It wires scroll, paging and
 * FAB-click streams to the presenter before attaching the view. Pages come back through
 * setProducts, where page 1 replaces the list and later pages append. A variant tooltip can be
 * opened per product; when its out-of-screen listener fires, it is hidden, the list is scrolled
 * and the tooltip is shown again.
 */
package com.jalledor.android.collection.shops.shop.spotlight

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalledor.android.collection.R
import com.jalledor.android.collection.shops.shop.ShopInjector
import com.jalledor.android.core.R as CoreR
import com.jalledor.android.core.activity.BaseActivity
import com.jalledor.android.core.adapter.TooltipVariantAdapter
import com.jalledor.android.core.filter.FilterDialog
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.navigation.Navigator
import com.jalledor.android.core.search.SearchActivity
import com.jalledor.android.core.sort.SortDialog
import com.jalledor.android.core.util.IntentFactory
import com.jalledor.android.core.util.Sort
import com.jalledor.android.core.util.changeSelectedVariant
import com.jalledor.android.core.util.inStock
import com.jalledor.android.core.view.EndlessRecyclerViewScrollListener
import com.jalledor.android.core.view.Tooltip
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SpotlightActivity : BaseActivity(), SpotlightView {
    /**
     * Emits the vertical delta (dy) of every scroll event; as a PublishSubject it gives
     * subscribers only the values emitted after they subscribe.
     */
    private val scrollPositions = PublishSubject.create<Int>()
    /**
     * Held so onDestroy can dispose the FAB click subscription.
     */
    private var fabClicksDisposable: Disposable? = null

    override val layoutId get() = R.layout.spotlight_screen_layout

    /**
     * Returns the same subject on every access, so all subscribers see one shared stream of scroll
     * deltas.
     */
    override val scrollPositionsObservable: Observable<Int>
        get() = scrollPositions

    @Inject
    lateinit var presenter: SpotlightPresenter

    /**
     * Changes only when an options animation ends, so it still holds the old state while an
     * animation runs.
     */
    private var sortOptionsOpen = false

    private lateinit var fab: FloatingActionButton
    private lateinit var shortOptionsCircle: RelativeLayout
    private lateinit var sortOptionContainer: LinearLayout
    private lateinit var filterOptionContainer: LinearLayout

    private lateinit var spotlightScreenAdapter: SpotlightScreenAdapter
    private lateinit var tooltipVariantAdapter: TooltipVariantAdapter

    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener
    private var tooltip: Tooltip? = null

    lateinit var toolbar: Toolbar

    lateinit var cartCounter: TextView
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var toolbar_back: ImageView

    override fun showLoading() {
        showProgress()
    }

    override fun openIntro() {
        // Request code 1 is not handled in onActivityResult, which checks only
        // REQUEST_OPEN_SEARCH.
        IntroActivity.startForResult(this, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == REQUEST_OPEN_SEARCH && resultCode == RESULT_OK) {
            intent!!.getBooleanExtra("CART_COUNTER_CHANGED_RESULT", false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(CoreR.id.toolbar_with_title)
        cartCounter = findViewById(CoreR.id.cart_counter)
        toolbarTitleText = findViewById(CoreR.id.toolbar_title_text)

        val searchIcon = findViewById<ImageView>(CoreR.id.search_icon)
        // Both branches start SearchActivity for REQUEST_OPEN_SEARCH with the SPOTLIGHT page
        // context; the else branch adds a shared-element transition from the tapped icon, using
        // the activity_mixed_trans string as the transition name.
        searchIcon.setOnClickListener {
            val activity = SearchActivity::class.java
            val searchActivity = IntentFactory.create(this, activity)
            searchActivity.putExtra(
                "PAGE_CONTEXT",
                ProductContext.Page.SPOTLIGHT
            )
            if (com.google.android.gms.common.m.a_2.a(this)) {
                startActivityForResult(searchActivity, REQUEST_OPEN_SEARCH)
            } else {
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    it,
                    resources.getString(CoreR.string.activity_mixed_trans)
                )
                ActivityCompat.startActivityForResult(
                    this,
                    searchActivity,
                    REQUEST_OPEN_SEARCH,
                    optionsCompat.toBundle()
                )
            }
        }

        val cartButton: RelativeLayout = findViewById(CoreR.id.cart_button)
        cartButton.setOnClickListener {
            openCart()
        }
        toolbar_back = findViewById(CoreR.id.toolbar_back)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }

        setSupportActionBar(toolbar)

        spotlightScreenAdapter = SpotlightScreenAdapter(
            Collections.emptyList(),
            onItemClick = { position ->
                val product = spotlightScreenAdapter.getItem(position)!!
                presenter.onProductClicked(product)
            },
            onTooltop = this::showTooltip,
            quickAdd = this::onQuickAdd,
            lineItems = Collections.emptyList()
        )

        spotlightScreenAdapter.setHasStableIds(true)

        val productsRecyclerView
                = findViewById<RecyclerView>(R.id.productsRecyclerView)
        // Two columns; GridSpanSizeLookup widens the first two positions to both columns.
        gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup()
        productsRecyclerView.apply {
            layoutManager = gridLayoutManager
            // Calls presenter.loadPage whenever the base listener asks for more items; its paging
            // state is reset in setProducts when page 1 arrives.
            endlessRecyclerViewScrollListener = EndlessScrollListener(gridLayoutManager, this@SpotlightActivity)
            endlessRecyclerViewScrollListener.let { addOnScrollListener(it) }
            adapter = h.a.a.a.b_2(spotlightScreenAdapter)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollPositions.onNext(dy)
                }
            })
        }
        // With no item animator, the notifyItemChanged calls made when a tooltip opens or closes
        // rebind the row at once, without a change animation.
        productsRecyclerView.itemAnimator = null


        fab = findViewById(CoreR.id.sort_button)
        shortOptionsCircle = findViewById(CoreR.id.sort_options_circle_layout)
        sortOptionContainer = findViewById(CoreR.id.sort_option)
        filterOptionContainer = findViewById(CoreR.id.filter_option)

        filterOptionContainer.setOnClickListener { presenter.onFilterClicked() }
        sortOptionContainer.setOnClickListener { presenter.onSortClicked() }

        // Taps that come less than 250 ms apart collapse into one event, emitted 250 ms after the
        // last tap; debounce emits on another scheduler, so observeOn brings onFABPressed back to
        // the main thread.
        fabClicksDisposable = com.jakewharton.rxbinding2.view.RxView
            .clicks(fab)
            .debounce(250, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { presenter.onFABPressed() }

        // Runs last, after every view and listener it may touch has been assigned.
        presenter.attachView(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no debounced tap reaches the presenter after
        // destruction.
        fabClicksDisposable?.dispose()
        super.onDestroy()
    }

    override fun setToolbarTitle(spotlightTitle: String) {
        toolbarTitleText.text = spotlightTitle
        toolbarTitleText.visibility = View.VISIBLE
    }

    override fun setBannerUrl(bannerUrl: String) {
        spotlightScreenAdapter.setBannerUrl(bannerUrl)
    }

    override fun loadSpotlight() {
        // Throws if the intent has no extras; a missing key gives null, which is passed on to
        // SpotlightModule.
        val spotlightTaxon = intent.extras!!.getString("spotlightTaxon")

        // The only place in this file that assigns the lateinit presenter, so it must run before
        // any code in this class reads presenter.
        ShopInjector.component().plus(SpotlightModule(spotlightTaxon)).inject(this)
    }

    private fun onQuickAdd(x: Int, y: Int, product: Product, index: Int) {
        presenter.quickAdd(x, y, product, index)
    }

    /**
     * The colour, animator and rotation are picked from the current sortOptionsOpen, not from
     * open: when closed, the circle zooms in and the FAB turns 360 degrees; when open, it zooms
     * out and turns -360 degrees.
     */
    override fun animateOptions(open: Boolean) {
        val colorAcent: Int
        val animRes: Int
        val rotationAngle: Float
        if (sortOptionsOpen) {
            colorAcent = CoreR.color.teal_dark
            animRes = CoreR.animator.zoom_rotate_out
            rotationAngle = -360f
        } else {
            colorAcent = CoreR.color.fab_options_color
            animRes = CoreR.animator.zoom_rotate_in
            rotationAngle = 360f
        }

        val anim: Animator = AnimatorInflater.loadAnimator(this, animRes)
        anim.setTarget(shortOptionsCircle)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The circle is made visible when the animation starts, so it is on screen while
                // it zooms in; hiding waits for the end, so the zoom-out stays visible.
                if (open) {
                    shortOptionsCircle.visibility = View.VISIBLE
                }
                fab.backgroundTintList = ColorStateList.valueOf(resources.getColor(colorAcent))
                // Uses the state from before this animation: a closed menu shows the close icon
                // while opening, and an open one shows the sort icon again.
                fab.setImageResource(if (sortOptionsOpen) CoreR.drawable.ic_sort_white else CoreR.drawable.ic_close)
                fab.animate().rotationBy(rotationAngle).start()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The state flips only here, so a second call before this point picks the same
                // branch as the first.
                sortOptionsOpen = open
                if (!sortOptionsOpen) {
                    shortOptionsCircle.visibility = View.GONE
                }
            }
        })
        anim.start()
    }

    override fun setCartCount(count: Int) {
        cartCounter.text = count.toString()
    }

    override fun scrollToTop() {
        findViewById<RecyclerView>(R.id.productsRecyclerView).j(0)
    }

    override fun openProduct(product: Product, optionValueId: Int?) {
        Navigator.openProduct(
            this,
            product.id.toString(),
            product.tileType,
            ProductContext(
                ProductContext.Page.SPOTLIGHT,
                product.position,
                optionValueId,
                null,
                product.queryId,
                product.queryIndex
            ))
    }

    override fun setProducts(page: Int, products: List<Product>, total: Int) {
        // Page 1 is a fresh result, such as after a sort or filter change: it resets the paging
        // listener and the total and replaces the items. Pages 2 and later are appended to what is
        // already shown.
        if (page == 1) {
            endlessRecyclerViewScrollListener.resetState()
            spotlightScreenAdapter.setTotal(total)
            spotlightScreenAdapter.replaceAll(products)
        } else spotlightScreenAdapter.addAll(products)
    }

    override fun showFilters(
        aggregations: ArrayList<FilterOption>,
        previouslySelectedfilters: ArrayList<FilterOption>
    ) {
        val dialog = FilterDialog.newInstance(aggregations, previouslySelectedfilters)
        dialog.setListener { selectedFilters, _ ->
            dialog.o0()
            presenter.onFiltersSelected(selectedFilters)
        }
        dialog.a(supportFragmentManager, dialog::class.java.simpleName)
    }

    override fun showSortOptions(order: Sort.Order) {
        val dialog = SortDialog.newInstance(order)
        dialog.setListener(object : SortDialog.OnSortSelectedListener {
            override fun onSortSelected(order: Sort.Order) {
                presenter.onSortSelected(order)
            }
        })
        dialog.a(supportFragmentManager, dialog::class.java.simpleName)
    }


    override fun setLineItems(lineItems: List<LineItem>) {
        spotlightScreenAdapter.setLineItems(lineItems)
    }

    override fun addLineItems(line_items: List<LineItem>, page: Int?) {
        // Callers must pass a non-null page; null throws here.
        spotlightScreenAdapter.addLineItems(page!!, line_items)
    }

    private fun showTooltip(show: Boolean, product: Product, position: Int, view: View) {
        if(show) {
            // The tooltip lists only in-stock variants, and variantPosition indexes that filtered
            // list, not product.variants.
            val variantsInStock = product.variants.inStock()
            tooltipVariantAdapter = TooltipVariantAdapter(variantsInStock) { variantPosition ->
                variantsInStock.changeSelectedVariant(variantsInStock[variantPosition])
                // Tracks the chosen variant's id with the product name, then closes the tooltip.
                analytics().trackVariantSelected(variantsInStock[variantPosition].id, product.name)

                hideTooltip()
            }

            val ttBuilder = Tooltip.Builder()
            ttBuilder.setAnchorView(view)
            ttBuilder.setGravity(Gravity.BOTTOM)
            ttBuilder.setAdapter(tooltipVariantAdapter)

            // When the tooltip reports it is off screen, TooltipRunnable hides it, scrolls the
            // list and shows it again.
            ttBuilder.setOnOutOfScreenListener(TooltipRunnable(product, position, view))

            // Clears the product's open flag and rebinds its row whenever the tooltip is
            // dismissed, however the dismissal happens.
            ttBuilder.setOnDismissListener(Runnable { // called on dismiss
                product.tooltipOpened = false
                spotlightScreenAdapter.notifyItemChanged(position)
            })

            tooltip = ttBuilder.build()
            tooltip!!.show()

            // Marked open only after show(), then the row is rebound so the adapter can draw its
            // open state.
            product.tooltipOpened = true
            spotlightScreenAdapter.notifyItemChanged(position)
        } else {
            hideTooltip()
        }
    }

    private fun hideTooltip() {
        // Copied to a local so the null check and the dismiss act on one value; the field is
        // cleared afterwards so a later call does nothing.
        val cachedTooltip = tooltip
        if (cachedTooltip != null) {
            cachedTooltip.dismiss()
            tooltip = null
        }
    }

    private fun openCart() {
        // Users who are not logged in are sent to the intro screen with request code 2, which
        // onActivityResult does not handle.
        if (session().isLoggedIn()) {
            Navigator.openCart(this)
        } else {
            IntroActivity.startForResult(this, 2)
        }
    }

    override fun setFabVisible(visible: Boolean) {
        if (visible) {
            fab.show()
        } else {
            fab.hide()
        }
    }

    override fun hideLoading() {
        hideProgress()
    }

    class EndlessScrollListener(layoutManager: GridLayoutManager, private val activity: SpotlightActivity) : EndlessRecyclerViewScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            activity.presenter.loadPage(page)
        }
    }

    class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Positions 0 and 1 each take both columns and fill a row of their own; from position 2
         * on, items take one column, so 2 and 3 share a row, 4 and 5 the next.
         */
        override fun getSpanSize(position: Int): Int {
            return if (position == 0 || position == 1) {
                2
            } else {
                1
            }
        }
    }

    // Scrolls the list up by a quarter of the screen and reopens the tooltip shortly after.
    private inner class TooltipRunnable(
        private val product: Product,
        private val position: Int,
        private val view: View
    ) : Runnable {

        override fun run() {
            hideTooltip()
            val productsRecyclerView = findViewById<RecyclerView>(R.id.productsRecyclerView)
            // Uses the whole display height: on a 2000-pixel-tall screen, 2000 / 4 = 500 is passed
            // as the second argument below.
            val height: Int = Resources.getSystem().displayMetrics.heightPixels
            productsRecyclerView.i(0, height / 4)

            // The no-argument Handler posts to the calling thread's looper, so the tooltip is
            // rebuilt 256 ms later for the same product, position and anchor view.
            Handler().postDelayed(TooltipDelayRunnable(), 256)
        }

        inner class TooltipDelayRunnable : Runnable {
            override fun run() {
                // Goes through showTooltip again, so a new adapter and tooltip are built and the
                // row is marked open again.
                showTooltip(true, product, position, view)
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the result from SearchActivity.
         */
        private const val REQUEST_OPEN_SEARCH = 4009
    }
}
