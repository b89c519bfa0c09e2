/*
 * Loads one product by id through the product repository, shows its details, and lets the user
 * pick a variant and quantity and add it to the cart. onCreate binds the views, builds the asset
 * adapter with zoom, play and video-ready listeners, pages the asset list horizontally, then
 * starts loading. On success showProduct fills the page and installs VariantSelectedListener,
 * which on every selection sets selectedVariant, the button state, the price, the assets and the
 * quantity choices. The views and listeners share allVariants, selectedVariant, assetPosition and
 * videoViews, and every Rx subscription goes into disposables, cleared in onDestroy.
 */
package com.jalledor.android.product

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalledor.android.core.domain.AddItemToCartUseCase
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.Variant
import com.jalledor.android.core.model.assets.ImageAsset
import com.jalledor.android.core.model.assets.VideoAsset
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.pageindicator.PageIndicatorView
import com.jalledor.android.core.view.QuantityPicker
import com.jalledor.android.core.view.SquareRecyclerView
import com.jalledor.android.core.view.TouchImageView
import com.jalledor.android.core.view.listener.PositionClickListener
import di.LegacyData
import io.reactivex.disposables.CompositeDisposable
import navigation.Navigator
import va.VariantSelectionCallback

/**
 * The product page, opened by Navigator.openProduct with the product's id (or slug) and its page
 * context: name, stickers, price, limits, a variant spinner, the selected variant's assets, quantity,
 * add to cart, the bundles it is also found in, and the description. Its views are bound by
 * ProductDetailActivity_ViewBinding.
 */
class ProductDetailActivity : BaseActivity(), VariantSelectionCallback {

  /**
   * These views are set by ButterKnife.bind(this) in onCreate; being lateinit, any read before
   * that throws.
   */
  lateinit var cartCounter: TextView
  lateinit var toolbar: Toolbar
  lateinit var productDetailName: TextView
  lateinit var captionStickerSignIcon: ImageView
  lateinit var captionStickerSignTextview: TextView
  lateinit var captionStickerSign: LinearLayout
  lateinit var calloutStickerSign: TextView
  lateinit var itemPrice: TextView
  lateinit var itemCompareAtPrice: TextView
  lateinit var discountTableRowLayout: LinearLayout
  lateinit var discountTableLayout: LinearLayout
  lateinit var customerLimit: TextView
  lateinit var orderLimit: TextView
  lateinit var selectedStyleLabel: TextView
  lateinit var variantSpinner: Spinner
  lateinit var quantityPicker: QuantityPicker
  lateinit var zoomContainer: FrameLayout
  lateinit var imageZoom: TouchImageView
  lateinit var buttonDetailAddToCart: Button
  lateinit var imagesRecyclerView: SquareRecyclerView
  lateinit var pageIndicatorView: PageIndicatorView
  lateinit var shareButton: AppCompatButton
  lateinit var transitionContainer: ViewGroup
  lateinit var spinnersContainer: ViewGroup
  lateinit var bundleCrossBox: View
  lateinit var bundleCrossImage: ImageView
  lateinit var bundleCrossItemPrice: TextView
  lateinit var bundleCrossItemName: TextView
  lateinit var bundleCrossItem: View
  lateinit var infoImageView: ImageView
  lateinit var descriptionWebView: WebView

  /**
   * Assigned in injectDependencies and used only by addToCart.
   */
  lateinit var addItemToCart: AddItemToCartUseCase

  /**
   * Stays null until loading succeeds, so share and addToCart do nothing before then.
   */
  var product: Product? = null
  /**
   * Set by showProduct; the !! reads elsewhere rely on that having run.
   */
  var allVariants: List<Variant>? = null
  var selectedVariant: Variant? = null
  /**
   * Counts variant selections, so the first one, made as the page fills, is left untracked.
   */
  var selectionCount = 0

  /**
   * Passed on to the repository, the add-to-cart call and any bundle page opened from here.
   */
  private var productContext: ProductContext? = null
  /**
   * Index of the asset last settled on; playVideo plays the video at this index.
   */
  private var assetPosition = 0
  /**
   * Maps adapter position to the VideoView the adapter reported for it; positions refer to the
   * current asset list only.
   */
  private var videoViews = HashMap<Int, VideoView>()
  private val disposables = CompositeDisposable()

  lateinit var assetAdapter: ProductAssetAdapter

  override fun getLayoutId() = R.layout.activity_product_detail

  override fun injectDependencies() {
    addItemToCart = LegacyData.addItemToCartUseCase(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ButterKnife.bind(this)
    setupToolbar(R.id.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    // A missing extra gives null, but an extra of another type throws ClassCastException here.
    productContext = intent.getSerializableExtra(PRODUCT_CONTEXT_EXTRA) as ProductContext?

    assetAdapter = ProductAssetAdapter(PositionClickListener { zoomImage(it) }, AssetLoadListener(),
        PlayClickListener { playVideo() }, VideoViewReadyListener { position, view -> videoViews[position] = view })
    // A horizontal list with PagerSnapHelper settles on one asset per page.
    imagesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    imagesRecyclerView.adapter = assetAdapter
    PagerSnapHelper().attachToRecyclerView(imagesRecyclerView)
    imagesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Acts only once scrolling stops; findFirstCompletelyVisibleItemPosition gives NO_POSITION
        // while no item is fully on screen.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) setAssetPosition(position, videoViews[position])
      }
    })
    // Tapping the zoom overlay hides it; onBackPressed does the same.
    zoomContainer.setOnClickListener { zoomContainer.visibility = View.GONE }
    buttonDetailAddToCart.setOnClickListener { addToCart() }
    shareButton.setOnClickListener { product?.let { share(it) } }
    cartCounter.setOnClickListener { Navigator.openCart(this) }
    // The cart count is fetched independently of the product load.
    showCartCount()
    loadProduct()
  }

  private fun loadProduct() {
    showLoading()
    // A missing id extra throws at the !!; on error showRetry runs in place of hideLoading.
    disposables.add(LegacyData.productRepository(this)
        .getProduct(intent.getStringExtra(PRODUCT_ID_EXTRA)!!, productContext)
        .subscribe({ hideLoading(); showProduct(it) }, { showRetry() }))
  }

  fun showProduct(product: Product) {
    this.product = product
    productDetailName.text = product.name
    val caption = product.stickers?.caption
    // isNullOrEmpty is true for a null caption as well as null or empty text, so any of these
    // hides the sign.
    captionStickerSign.visibility = if (caption?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    captionStickerSignTextview.text = caption?.text
    caption?.iconUrl?.let { Glide.with(this).load(it).into(captionStickerSignIcon) }
    val callout = product.stickers?.callout
    calloutStickerSign.visibility = if (callout?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    calloutStickerSign.text = callout?.text
    itemCompareAtPrice.text = product.compareAtPrice
    // Or-ing adds strike-through and keeps the other flags; calling again changes nothing, since
    // the bit is already set.
    itemCompareAtPrice.paintFlags = itemCompareAtPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    // A null limit sets null text, leaving the view empty.
    customerLimit.text = product.maxProductPerCustomer?.let { getString(R.string.product_customer_limit, it) }
    orderLimit.text = product.maxProductPerOrder?.let { getString(R.string.product_order_limit, it) }
    showDiscountTable(product)
    showCrossBundle(product)
    // A null description loads an empty page.
    descriptionWebView.loadDataWithBaseURL(null, product.description ?: "", "text/html", "utf-8", null)

    // With no variants list, the master alone is used, or an empty list if master is null too;
    // e.g. variants null and master present gives size 1 and a hidden chooser.
    allVariants = product.variants ?: listOfNotNull(product.master)
    // With an empty list no selection is ever made, so selectedVariant stays null and addToCart
    // returns early.
    spinnersContainer.visibility = if (allVariants!!.size > 1) View.VISIBLE else View.GONE
    // Names are mapped in allVariants order, so a spinner position indexes allVariants directly.
    variantSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, allVariants!!.map { it.name })
    variantSpinner.onItemSelectedListener = VariantSelectedListener(this, this, product)
    // A lone variant's hidden chooser is never laid out and reports no selection: it is chosen here.
    if (allVariants!!.size == 1) variantSpinner.onItemSelectedListener!!.onItemSelected(variantSpinner, null, 0, 0)
  }

  override fun onVariantSelected(position: Int) {
    selectedVariant = allVariants!![position]
  }

  /** In stock: the add button is on; out of stock it says so and is off. */
  fun setVariantState(product: Product, variant: Variant) {
    buttonDetailAddToCart.isEnabled = variant.in_stock
    buttonDetailAddToCart.setText(if (variant.in_stock) R.string.product_add_to_cart else R.string.product_out_of_stock)
  }

  fun applySelectedVariant(product: Product, variant: Variant) {
    // A variant without its own price shows the product's display price.
    itemPrice.text = variant.display_price ?: product.displayPrice
    selectedStyleLabel.text = variant.name
  }

  /**
   * Null when no variant has that id or its total_on_hand is null.
   */
  fun findMaxQuantityForVariant(variantId: Int?): Number? =
      allVariants?.firstOrNull { it.id == variantId }?.total_on_hand

  fun setAssetPosition(position: Int, videoView: VideoView?) {
    // Pauses the video at the old position before moving; re-selecting the same position leaves it
    // playing.
    if (position != assetPosition) videoViews[assetPosition]?.pause()
    assetPosition = position
    pageIndicatorView.setSelection(position)
  }

  fun refreshAssets() {
    // Cleared before rebinding so the map is refilled through VideoViewReadyListener for the new
    // items.
    videoViews.clear()
    assetAdapter.notifyDataSetChanged()
    // The indicator is hidden when there is one asset or none.
    pageIndicatorView.count = assetAdapter.itemCount
    pageIndicatorView.visibility = if (assetAdapter.itemCount > 1) View.VISIBLE else View.GONE
  }

  private fun zoomImage(position: Int) {
    // Only image assets zoom; a video asset or a stale position returns.
    val asset = assetAdapter.items.getOrNull(position) as? ImageAsset ?: return
    Glide.with(this).load(asset.sourceUrl).into(imageZoom)
    zoomContainer.visibility = View.VISIBLE
  }

  private fun playVideo() {
    // Plays the asset at assetPosition, not one passed by the click, and does nothing if no
    // VideoView was reported for it.
    val asset = assetAdapter.items.getOrNull(assetPosition) as? VideoAsset ?: return
    videoViews[assetPosition]?.apply {
      setVideoURI(Uri.parse(asset.sourceUrl))
      start()
    }
  }

  private fun showDiscountTable(product: Product) {
    val rows = product.discountTable.orEmpty()
    discountTableLayout.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    // Old rows are removed first so a repeated call does not duplicate them.
    discountTableRowLayout.removeAllViews()
    for (row in rows) {
      discountTableRowLayout.addView(TextView(this).apply { text = "${row.topLine}\n${row.bottomLine}" })
    }
  }

  private fun showCrossBundle(product: Product) {
    // Only the first bundle is shown.
    val bundle = product.alsoFoundIn?.firstOrNull()
    bundleCrossBox.visibility = if (bundle == null) View.GONE else View.VISIBLE
    if (bundle == null) return
    bundleCrossItemName.text = bundle.name
    bundleCrossItemPrice.text = bundle.price
    Glide.with(this).load(bundle.image.sourceUrl).into(bundleCrossImage)
    // Opens another product page carrying this page's context.
    bundleCrossItem.setOnClickListener { Navigator.openProduct(this, bundle.slug, bundle.tileType, productContext) }
  }

  private fun addToCart() {
    val product = product ?: return
    // Returns silently when no variant was ever selected.
    val variant = selectedVariant ?: return
    val item = LineItem().apply {
      variant_id = variant.id
      quantity = quantityPicker.selectedValue
    }
    // Disabled while the request runs so one tap adds once; both outcomes turn it back on.
    buttonDetailAddToCart.isEnabled = false
    disposables.add(addItemToCart.addItem(quantityPicker.selectedValue, item, product, true, productContext)
        .subscribe({
          buttonDetailAddToCart.isEnabled = true
          showCartCount()
          showMessage(getString(R.string.product_added_to_cart))
        }, { error ->
          buttonDetailAddToCart.isEnabled = true
          // A quantity rejected by the use case gets the limit message; any other error gets the
          // generic one.
          if (error is AddItemToCartUseCase.InvalidQuantityException) {
            showMessage(getString(R.string.product_limit_reached))
          } else {
            showError()
          }
        }))
  }

  private fun showCartCount() {
    // Errors are ignored, so the counter keeps its previous text.
    disposables.add(LegacyData.orderRepository(this).getOrderCount().subscribe({ count ->
      cartCounter.text = count.toString()
      cartCounter.visibility = if (count > 0) View.VISIBLE else View.GONE
    }, {}))
  }

  private fun share(product: Product) {
    // trimEnd drops trailing slashes, so a base ending in one or more '/' still yields a single
    // slash before products.
    val link = remoteConfig.getString("app_base_url").trimEnd('/') + "/products/" + product.slug
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "${product.name} $link"), null))
  }

  override fun onBackPressed() {
    // Back closes the zoom first and only leaves the page when it is hidden.
    if (zoomContainer.visibility == View.VISIBLE) {
      zoomContainer.visibility = View.GONE
    } else {
      super.onBackPressed()
    }
  }

  override fun onDestroy() {
    // Clearing disposes every subscription so no result touches the views after destroy.
    disposables.clear()
    super.onDestroy()
  }

  /** The images load without their own animation; nothing waits on them. */
  private class AssetLoadListener : RequestListener<Drawable> {
    /**
     * Returning false tells Glide the event was not handled, so it still sets the drawable or
     * error on the target itself.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
  }

  companion object {
    /**
     * Callers must put the id, a string, under this key; loadProduct reads it with !!.
     */
    const val PRODUCT_ID_EXTRA = "productId"
    const val PRODUCT_CONTEXT_EXTRA = "productContext"
  }

  /**
   * Created by showProduct with the activity as both callback and activity, and also called
   * directly for a lone variant.
   */
  internal class VariantSelectedListener(
    private val callback: VariantSelectionCallback,
    private val activity: ProductDetailActivity, private val product: Product
  ) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      callback.onVariantSelected(position)
      // The callback has already set selectedVariant, which later lines read with !!.
      activity.setVariantState(product, activity.allVariants!![position])
      activity.applySelectedVariant(product, activity.allVariants!![position])
      // The first selection, made as the page fills, is not tracked; every selection raises the
      // count.
      if (activity.selectionCount != 0) {
        activity.tracker.trackVariantSelected(activity.allVariants!![position].id, product.name)
      }
      activity.selectionCount++
      if (activity.selectedVariant!!.assets
          .isNotEmpty()
      ) {
        // Assets are replaced only when the variant has some; otherwise the previous variant's
        // assets stay shown.
        activity.assetAdapter.setItems(activity.selectedVariant!!.assets)
        activity.imagesRecyclerView.scrollToPosition(0)
        // Runs before refreshAssets, so the video at the old position is paused while videoViews
        // still holds it.
        activity.setAssetPosition(0, null)
        activity.refreshAssets()
      }

      val quantities = ArrayList<Int>()

      // The order limit wins over stock; e.g. no order limit and total_on_hand 3 offers 1, 2, 3.
      val max = product.maxProductPerOrder ?: activity.findMaxQuantityForVariant(activity.selectedVariant!!.id)

      if (max != null) {
        // Quantities offered are capped at 5000
        for (i in 1..minOf(max.toInt(), 5000)) {
          quantities.add(i)
        }
      }

      // An empty list, e.g. stock 0 or no limit at all, gets 0 so the picker has a value and
      // quantities[0] cannot throw.
      if (quantities.isEmpty()) quantities.add(0)

      activity.quantityPicker.setAvailableValues(quantities)
      activity.quantityPicker.setQuantity(quantities[0])
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
  }
}
