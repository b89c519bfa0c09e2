/*
 * Shows search results for one search type as a two-column product grid, with a search field,
 * pull-to-refresh, paged loading, a sort sheet and per-tile variant tooltips. The activity is a
 * passive view: every user action (typing Enter, clearing, scrolling, tapping a tile, changing a
 * quantity, back, menu, FAB) is forwarded to the injected SpecificSearchPresenter, which calls
 * back through the SpecificSearchView methods to fill the grid, counts and header. onCreate wires
 * all listeners and builds the adapter and pagination before attaching the presenter, so callbacks
 * such as setProducts find them ready. The search type comes from the launching intent and selects
 * the injected dependencies.
 */
package com.jalledor.android.core.search.specific

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseActivity
import util.ProductSort
import com.jalledor.android.core.util.ProductUtils
import com.jalledor.android.core.util.VariantUtils
import com.jalledor.android.core.adapter.ProductAdapter
import com.jalledor.android.core.adapter.VariantAdapter
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.view.PaginationScrollListener
import com.jalledor.android.core.view.Tooltip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import di.Injector
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import javax.inject.Inject
import navigation.Navigator
import resources.CoreViewIds
import resources.LayoutRes
import resources.MenuRes

class SpecificSearchActivity : BaseActivity(), SpecificSearchView {

  /**
   * The open variant tooltip, or null when none is shown; dismissTooltip clears it.
   */
  private var tooltip: Tooltip? = null
  /**
   * Runs the delayed tooltip re-show; onDestroy drops its pending callbacks.
   */
  private val tooltipHandler = Handler()

  lateinit var productsAdapter: ProductAdapter

  @Inject
  lateinit var presenter: SpecificSearchPresenter

  companion object {
    private var SEARCH_TYPE_EXTRA = "search_type"

    @JvmStatic
    fun searchTypeExtra() = SEARCH_TYPE_EXTRA
  }
  /**
   * Reused on every touch event so hit-testing the search field allocates no new Rect.
   */
  private val hitRect = Rect()
  private var orderSheet: SortOptionsBottomSheetFragment? = null
  /**
   * Assigned in onCreate; setProducts calls reset on it, so that must not run before onCreate.
   */
  private lateinit var pagination: PaginationScrollListener

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val searchView = findViewById<EditText>(CoreViewIds.searchInput)!!
    searchView.getGlobalVisibleRect(hitRect)
    // Hides the keyboard on a touch-down outside a focused search field; for example, with the
    // field at y 100–250, a tap at y 600 hides it.
    if (ev.action == MotionEvent.ACTION_DOWN
        && findViewById<EditText>(CoreViewIds.searchInput)!!.isFocused
        && !hitRect.contains(ev.x.toInt(), ev.y.toInt())) {
      hideKeyboard()
    }
    // The event is always passed on, so the tap still reaches the view under it.
    return super.dispatchTouchEvent(ev)
  }

  override fun showResultCount(resultCount: Int) {
    findViewById<AppCompatTextView>(CoreViewIds.resultCount)!!.text = resultCount.toString()
  }

  override fun onDestroy() {
    // Drops pending tooltip re-shows so none runs after the activity is gone.
    tooltipHandler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }

  override fun getLayoutId(): Int {
    return LayoutRes.specificSearch
  }

  override fun openIntroForSearch() {
    IntroActivity.launchWithMessageResId(this, 1)
  }

  override fun openIntroForCheckout() {
    IntroActivity.launchWithMessageResId(this, 2)
  }

  override fun scrollToTop() {
    findViewById<RecyclerView>(CoreViewIds.productList)!!.smoothScrollToPosition(0)
  }

  override fun showHeaderText(text: String) {
    findViewById<AppCompatTextView>(CoreViewIds.headerText)!!.text = text
  }

  override fun openCart() {
    Navigator.openCart(this)
  }

  override fun setRefreshing2(isRefreshing: Boolean) {
    findViewById<SwipeRefreshLayout>(CoreViewIds.swipeRefresh)!!.isRefreshing = isRefreshing
  }

  /**
   * Unlike setProducts, this keeps the pagination state and restores the scroll position to the
   * given index.
   */
  override fun showProducts(products: List<Product>, index: Int) {
    productsAdapter.setProducts(products)
    findViewById<RecyclerView>(CoreViewIds.productList)!!.scrollToPosition(index)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Resource id 0 clears the icon's image.
    findViewById<AppCompatImageView>(CoreViewIds.searchIcon)!!.setImageResource(0)
    findViewById<AppCompatImageView>(CoreViewIds.clearButton)!!.setOnClickListener { presenter.clearSearch() }
    //Setup toolbar
    setSupportActionBar(findViewById<Toolbar>(CoreViewIds.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    findViewById<Toolbar>(CoreViewIds.toolbar)!!.setNavigationOnClickListener { presenter.onBackPressed() }
    // The callbacks read productsAdapter only when a tile fires them, by which point the lateinit
    // field is set.
    productsAdapter =
        ProductAdapter(
            emptyList(),
            { position -> presenter.onProductTapped(productsAdapter.getProduct(position)) },
            { show, product, position, anchor ->
              showTooltip(show, product, position, anchor)
            },
            { position, _, product, qty ->
              notifyQuantityChanged(qty, selectedVariantId(product), product, position)
            },
            emptyList())
    val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
    // Two columns; position 0 takes the full row, so positions 1 and 2 share the next row.
    layoutManager.spanSizeLookup = FirstItemFullSpanLookup()
    findViewById<RecyclerView>(CoreViewIds.productList)!!.let {
      it.layoutManager = layoutManager
      it.adapter = AlphaInAnimationAdapter(productsAdapter)
      // With no item animator, notifyItemChanged refreshes tiles without a change animation.
      it.itemAnimator = null
      // Asks the presenter for the next page number as the list nears its end.
      pagination = object : PaginationScrollListener(it.layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
          presenter.onScrolled(page)
        }
      }
      it.addOnScrollListener(pagination)
    }
    findViewById<FloatingActionButton>(CoreViewIds.fab)!!.setOnClickListener { presenter.onFabClicked() }
    // A hardware Enter key counts as search only when an event is present; IME search and done
    // actions count either way.
    findViewById<EditText>(CoreViewIds.searchInput)?.setOnEditorActionListener { _, actionId, event ->
      val isSearchKey =
          if (event != null) actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event.keyCode ==
              KeyEvent.KEYCODE_ENTER
          else actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
      if (isSearchKey) {
        // The search fires on the key-down or on an IME action without an event, so a key's down
        // and up do not search twice; returning true consumes both.
        if (event == null || event.action == KeyEvent.ACTION_DOWN) presenter.searchFor(findViewById<EditText>(CoreViewIds.searchInput)!!.text.toString())
        true
      } else {
        false
      }
    }
    // The clear button shows only while the field holds text.
    findViewById<EditText>(CoreViewIds.searchInput)!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        findViewById<AppCompatImageView>(CoreViewIds.clearButton)!!.visibility =
            if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      }
    })
    findViewById<SwipeRefreshLayout>(CoreViewIds.swipeRefresh)!!.setOnRefreshListener { presenter.onRefresh() }
    // The field starts focused so the user can type at once.
    findViewById<EditText>(CoreViewIds.searchInput)!!.requestFocus()
    // Attached last, after every listener and the adapter exist.
    presenter.attachView(this)
  }

  override fun onResume() {
    super.onResume()
    presenter.resume()
  }

  override fun onBackPressed() {
    presenter.onBackPressed()
  }

  override fun injectDependencies() {
    val intent = intent
    // The launching intent must carry a SearchType under this key, or the cast throws before
    // injection.
    var  searchType = intent.getSerializableExtra(SEARCH_TYPE_EXTRA) as SearchType
    Injector.inject(this, SpecificSearchModule.Dependencies(searchType))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(MenuRes.searchMenu, menu)
    // Only the first menu item's action view gets the click handler.
    val menuItem = menu.getItem(0).actionView
    menuItem?.setOnClickListener { presenter.onMenuAction() }

    presenter.onMenuCreated()

    return true
  }

  override fun setProducts(products: List<Product>) {
    // A fresh result list restarts page counting before the adapter is replaced.
    pagination.reset()
    productsAdapter.setProducts(products)
  }

  /** The variant a tile's quick add is for: the picked variant, or the product itself. */
  private fun selectedVariantId(product: Product): Int =
      (if (product.isHasVariants && product.variants != null) ProductUtils.getSelectedVariant(product.variants) else product.master).id

  private fun notifyQuantityChanged(quantity: Int, variantId: Int, product: Product, position: Int) {
    presenter.changeLineItem(quantity, variantId, product, position)
  }

  override fun setEmptyVisible(visible: Boolean) {
    findViewById<LinearLayout>(CoreViewIds.emptyState)!!.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun showError(error: String) {
    findViewById<EditText>(CoreViewIds.searchInput)!!.error = error
  }

  override fun setSearchQuery(searchQueryText: String) {
    findViewById<EditText>(CoreViewIds.searchInput)!!.setText(searchQueryText)
  }

  override fun showLineItems(lineItems: List<LineItem>) {
    productsAdapter.setLineItems(lineItems)
  }

  private fun showTooltip(show: Boolean, product: Product, position: Int, anchor: View) {
    if (show) {
      // Only in-stock variants are offered in the tooltip list.
      val inStockVariants = VariantUtils.inStockVariants(product.variants)
      val variantAdapter =
          VariantAdapter(inStockVariants) {
            VariantUtils.selectVariant(inStockVariants, inStockVariants[it])
            val variantId = inStockVariants[it].id!!
            tracker.trackVariantSelected(variantId, product.name)
            dismissTooltip()
          }

      tooltip =
          Tooltip.Builder()
              .setAnchor(anchor)
              .setPosition(Gravity.BOTTOM)
              .setAdapter(variantAdapter)
              .setOnAddClick {
                dismissTooltip()
                // Scrolls the list down by a quarter of the screen height, for example 600 px on a
                // 2400 px screen.
                findViewById<RecyclerView>(CoreViewIds.productList)!!.smoothScrollBy(0, Resources.getSystem().displayMetrics.heightPixels / 4)
                // Reopens the tooltip at the same anchor after 256 ms, once the scroll has had
                // time to move.
                tooltipHandler.postDelayed({ showTooltip(true, product, position, anchor) }, 256)
              }
              .setOnDismiss {
                // Clears the tile's open flag and redraws it so the tile reflects the closed
                // tooltip.
                product.isTooltipOpened = false
                productsAdapter.notifyItemChanged(position)
              }
              .build()
              .show()
      // The tile is redrawn with its open flag set while the tooltip is visible.
      product.isTooltipOpened = true
      productsAdapter.notifyItemChanged(position)
    } else {
      dismissTooltip()
    }
  }

  /**
   * Safe to call when nothing is open; the field is nulled so a second call does nothing.
   */
  private fun dismissTooltip() {
    tooltip?.let {
      it.dismiss()
      tooltip = null
    }
  }

  override fun hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(findViewById<EditText>(CoreViewIds.searchInput)!!.windowToken, 0)
    findViewById<EditText>(CoreViewIds.searchInput)!!.clearFocus()
    // Focus moves to the focusTarget layout so the search field does not take it back.
    findViewById<LinearLayout>(CoreViewIds.focusTarget)!!.requestFocus()
  }

  /**
   * The index must not be null; a null throws here.
   */
  override fun updateLineItems(lineItems: List<LineItem>, index: Int?) {
    productsAdapter.setLineItemsAt(index!!, lineItems)
  }

  /**
   * The product context combines the presenter's source, the product's position and query data,
   * the caller's context value, and the FEED component.
   */
  override fun openProduct(product: Product, context: Int?) {
    val productContext =
        ProductContext(
            presenter.source,
            product.position,
            context,
            null,
            product.queryId,
            product.queryIndex,
            ProductContext.Component.FEED.value)
    Navigator.openProduct(this, product.id.toString(), product.tileType, productContext)
  }

  /**
   * One sheet is kept and reused: a later call only updates its preselected order.
   */
  override fun showOrderSheet(preselectedOrder: ProductSort.SortOrder) {
    if (orderSheet != null) {
      orderSheet?.setSortOrder(preselectedOrder)
    } else {
      orderSheet = SortOptionsBottomSheetFragment.newInstance(preselectedOrder)
      // The listener is set once, when the sheet is created, and sends the chosen order to the
      // presenter.
      orderSheet?.setSortOptionListener { order -> presenter.selectOrder(order) }
    }
    // The sheet is shown under its class's simple name as the fragment tag.
    orderSheet?.show(supportFragmentManager, orderSheet!!::class.java.simpleName)
  }

  override fun close() {
    finish()
  }

  class FirstItemFullSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
      // The first item takes both of the grid's two spans; all others take one.
      return if (position == 0) {
        2
      } else {
        1
      }
    }
  }
}
