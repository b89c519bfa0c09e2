/*
 * Shows a bundle product screen. The product id and an optional context come from the intent
 * extras, which are filled in from a bundle deep link when there is one, and are handed to
 * Injector to build the presenter. On each resume the presenter is asked to reload the bundle and
 * the cart, and it answers through the BundleProductView callbacks such as showProduct,
 * onVariantsUpdated, onOrderUpdated and finishWithCartResult. The adapter holds the variant list.
 * Every quantity change and every variant update runs updateSummary, which rebuilds the item
 * count, the base and adjusted prices and the add button's label and state from that list.
 * Scrolling moves the price bar between two constraint positions, and all view lookups go through
 * a per-activity cache.
 */
package com.jalledor.android.product.bundle

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.product.TileProductVariant
import com.jalledor.android.product.preview.ProductImagePreviewActivity

import com.jalledor.android.product.R
import com.jalledor.android.core.R as CoreR

import bundleproduct.BundleAdapterListener
import bundleproduct.BundleProductAdapter
import bundleproduct.BundleProductPresenter
import bundleproduct.BundleProductView
import bundleproduct.ProductRequest
import bundleproduct.VariantDetailDialog
import bundleproduct.VariantSelectListener

import di.Injector

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import util.ActivityUtils
import com.jalledor.android.core.util.PriceFormatter
import util.isInViewport

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

import navigation.Navigator
import analytics.Tracker
import base.BaseActivity

class BundleProductActivity : BaseActivity() , BundleProductView {
    lateinit var backButton: ImageView
    lateinit var shareButton: AppCompatImageView
    @Inject
    lateinit var presenter: BundleProductPresenter
    /**
     * Holds the raw, unformatted base price followed by "for", and each updateSummary run rewrites
     * it. showProduct puts it in front of the bundle name for the spoken labels, so it holds
     * whatever the last summary before the product arrived produced.
     */
    private var priceLabel: String = ""
    lateinit var pageTitleContainer: FrameLayout

    lateinit var bundleProductAdapter: BundleProductAdapter
    /**
     * A single ChangeBounds instance is shared by both pin methods, so every move of the price bar
     * animates its bounds over 256 ms at constant speed.
     */
    private val transition = ChangeBounds().apply {
        duration = 256
        interpolator = LinearInterpolator()
    }

    override fun getLayoutId(): Int = R.layout.activity_bundle_product

    /**
     * Builds the presenter's request parameters from the intent, so handleDeepLink must already
     * have copied a deep link's id into the extras.
     */
    override fun injectDependencies() = loadProductFromIntent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the id and context extras taken from the URI are already
        // in the intent while the base activity is being created.
        handleDeepLink()
        super.onCreate(savedInstanceState)
        // findViewById can only find these once the content view exists, and the !! turns a
        // missing core id into an immediate crash.
        shareButton = findViewById(CoreR.id.share_icon)!!
        backButton = findViewById(CoreR.id.back_button)!!
        pageTitleContainer = findViewById(CoreR.id.pageTitleContainer)!!


        // Older platforms: adjust accessibility of the page title and bundle texts once the layout is ready
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < 28) {
            // The 500 ms delay lets layout finish before the heading flags are set. The casts need
            // both text views to exist, because a null lookup cannot be cast.
            Handler(Looper.getMainLooper()).postDelayed({
                ViewCompat.setAccessibilityHeading(pageTitleContainer, true)
                ViewCompat.setAccessibilityHeading(getCachedView(R.id.tv_bundle_subtitle) as AppCompatTextView, false)
                ViewCompat.setAccessibilityHeading(getCachedView(R.id.tv_bundle_name) as AppCompatTextView, false)
            }, 500)
        }

        backButton.setOnClickListener { onBackPressed() }

        // initViews runs before attachView, so the adapter, listeners and summary exist before the
        // presenter can call back into the view.
        initViews()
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

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        Tracker.getInstance().trackScreen(getString(R.string.bundle_screen_name))
        // Runs on every resume, not only after creation, so each return to this screen reloads
        // both the bundle and the cart.
        presenter.loadBundle()
        presenter.loadCart()
    }

    private fun handleDeepLink(
    ) {
        if (intent != null && intent.dataString != null) {
            // The dataString check above ensures the data is non-null, so this !! holds.
            val uri = intent.data!!
            val host = uri.host
            // Matches a host of bundles or bundle, ignoring case, or any path starting with
            // /bundles. The String? equals extension lets a null host simply fail the comparison.
            if (host.equals("bundles", ignoreCase = true) || host.equals(
                    "bundle",
                    ignoreCase = true
                ) || uri.path?.startsWith("/bundles")!!
            ) {
                val path = uri.path
                // The id is the last path segment. A path of /bundles/summer-pack gives
                // summer-pack, and a path ending in a slash gives an empty string.
                intent.putExtra(
                    EXTRA_PRODUCT_ID,
                    path?.substring(path.lastIndexOf("/") + 1)
                )
                // The product context is mapped from the intent only when the URI carries this
                // query parameter; otherwise any context extra already present is left as it was.
                if (uri.getQueryParameter("htm_ctx_pgtype") != null) {
                    val productContextFromUri = ProductContext.Mapper.mapToProductContext(intent)
                    intent.putExtra(EXTRA_PRODUCT_CONTEXT, productContextFromUri)
                }
            }
        }
    }

    private fun initViews() {
        (getCachedView(R.id.btn_add_bundle) as AppCompatButton).setOnClickListener { view -> onAddToCartClicked(view) }
        findViewById<View>(CoreR.id.cart_button)!!.setOnClickListener { view -> onLoginButtonClicked(view) }

        val productsList = getCachedView(R.id.rv_bundle_products) as RecyclerView
        // With no item animator, quantity changes redraw rows in place instead of running change
        // animations.
        productsList.itemAnimator = null
        productsList.layoutManager = LinearLayoutManager(productsList.context, RecyclerView.VERTICAL, false)

        // These listener callbacks are the adapter's only link back to this screen. Row selection
        // goes to presenter.selectItem, and every quantity change reruns updateSummary.
        val adapter = BundleProductAdapter(object : BundleAdapterListener {
            override fun onItemSelected(productId: Int) {
               presenter.selectItem(productId)
            }

            override fun onInfoClicked(productVariant: TileProductVariant) {
                // A null variant name or description becomes an empty string for the dialog.
                val dialog = VariantDetailDialog.newInstance(productVariant.variant.name ?: "", productVariant.productDescription ?: "")
                dialog.show(supportFragmentManager, VariantDetailDialog::class.java.simpleName)
            }
        }, object : VariantSelectListener{
            override fun onQuantityChanged(productVariant: TileProductVariant, quantity: Int) {
                updateSummary()
            }
        })

        adapter.setHasStableIds(true)
        // Assigned before updateSummary, which reads this lateinit field and would throw if it
        // were still unset.
        bundleProductAdapter = adapter
        // Fills the summary once at the start. With an empty variant list it shows zero items, a
        // price of 0 and the inactive select-items button.
        updateSummary()

        productsList.adapter = adapter

        (getCachedView(R.id.nsv_bundle_content) as NestedScrollView).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val bundleButton = getCachedView(R.id.nsv_bundle_content) as NestedScrollView
            val priceText = getCachedView(R.id.tv_bundle_price) as AppCompatTextView
            // Runs on every scroll change. While the price text is outside the scroll view's
            // visible area, the price bar sits above the add button; otherwise its top lines up
            // with the button's top. Each call reapplies the constraints under the animated
            // transition.
            if(!bundleButton.isInViewport(priceText)){
                pinBundleButtonBottom()
            }else{
                pinBundleButtonTop()
            }
        })

        // throttleFirst lets only the first tap in each 1.5-second window through, so fast
        // repeated taps start one share. Errors go to ignoreError, which drops them.
        RxView.clicks(shareButton)
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                presenter.shareBundle()
            }, {throwable -> ignoreError(throwable)} )

    }

    private fun pinBundleButtonTop(){
        // Clones the container's current constraints, links the price bar's top to the add
        // button's top and drops its bottom link. It then applies the result under the shared
        // transition so the change animates.
        val constraintSet = ConstraintSet()
        constraintSet.clone(getCachedView(R.id.cl_bundle_container) as ConstraintLayout);
        constraintSet.connect(
            R.id.cl_bundle_price_bar,
            ConstraintSet.TOP,
            R.id.btn_add_bundle,
            ConstraintSet.TOP
        )
        constraintSet.clear(
            R.id.cl_bundle_price_bar,
            ConstraintSet.BOTTOM
        )
        TransitionManager.beginDelayedTransition(getCachedView(R.id.cl_bundle_container) as ConstraintLayout,transition);
        constraintSet.applyTo(getCachedView(R.id.cl_bundle_container) as ConstraintLayout)
    }

    private fun pinBundleButtonBottom(){
        // The mirror of pinBundleButtonTop: the price bar's bottom is linked to the add button's
        // top and its top link is cleared, so the bar ends where the button starts.
        val constraintSet = ConstraintSet()
        constraintSet.clone(getCachedView(R.id.cl_bundle_container) as ConstraintLayout);
        constraintSet.connect(
            R.id.cl_bundle_price_bar,
            ConstraintSet.BOTTOM,
            R.id.btn_add_bundle,
            ConstraintSet.TOP
        )
        constraintSet.clear(
            R.id.cl_bundle_price_bar,
            ConstraintSet.TOP
        )
        TransitionManager.beginDelayedTransition(getCachedView(R.id.cl_bundle_container) as ConstraintLayout,transition);
        constraintSet.applyTo(getCachedView(R.id.cl_bundle_container) as ConstraintLayout)
    }

    private fun updateSummary() {
        // Rebuilds everything the summary shows from the adapter's current variants. reduce throws
        // on an empty list, which is why both sums are guarded.
        var quantity = 0
        if (!bundleProductAdapter.variants.isEmpty()) {
            // The total of selected units, so quantities 2, 0 and 1 give 3.
            quantity = bundleProductAdapter.variants.map { tpv -> tpv.selectedQuantity  }.reduce { acc, i -> acc + i }
        }

        (getCachedView(R.id.tv_bundle_item_count) as AppCompatTextView).text = getString(CoreR.string.items_selected_count, quantity)

        var basePrice = "0"

        if (!bundleProductAdapter.variants.isEmpty()) {
            // The base price is the sum of quantity times price over all variants, out-of-stock
            // ones included, so every variant needs a non-null price.
            basePrice = bundleProductAdapter.variants.map { tpv ->
                tpv.selectedQuantity * tpv.price!! }.reduce { acc, i -> acc + i }.toString()
        }

        val formattedPriceStr = PriceFormatter.format(basePrice)
        // The adjusted figure is the base minus the out-of-stock selections, and it is shown in
        // the final price field.
        val adjustedPriceStr = PriceFormatter.format(computeAdjustedPrice(basePrice))

        (getCachedView(R.id.tv_bundle_price) as AppCompatTextView).text = formattedPriceStr
        (getCachedView(R.id.tv_bundle_final_price) as AppCompatTextView).text = adjustedPriceStr
        priceLabel = "$basePrice for"

        // The branch tests the total count while the label uses the in-stock count. Three selected
        // units with one out of stock give a plural label for 2. If every selected unit is out of
        // stock, the button is still active and shows a count of 0.
        if (quantity > 0) {
            (getCachedView(R.id.btn_add_bundle) as AppCompatButton).text =  resources.getQuantityString(
                CoreR.plurals.add_items_to_cart,
                countInStock(quantity),
                countInStock(quantity)
            )
            (getCachedView(R.id.btn_add_bundle) as AppCompatButton).background = getDrawable(CoreR.drawable.bg_button_active)
            (getCachedView(R.id.btn_add_bundle) as AppCompatButton).isClickable  =true
        } else {
            (getCachedView(R.id.btn_add_bundle) as AppCompatButton).text =  getString(CoreR.string.select_items)
            (getCachedView(R.id.btn_add_bundle) as AppCompatButton).background = getDrawable(CoreR.drawable.bg_button_inactive)
            (getCachedView(R.id.btn_add_bundle) as AppCompatButton).isClickable = false
        }
    }

    /**
     * Each out-of-stock variant's price is subtracted once per selected unit. A base of 19.0 with
     * one selected out-of-stock variant priced 10 gives 9.0.
     */
    private fun computeAdjustedPrice(basePriceStr: String): String {
        // basePriceStr comes from updateSummary as either "0" or a sum turned into text, so it
        // parses as a number. Any other text would throw NumberFormatException.
        var adjustedPrice = basePriceStr.toDouble()

        if (!bundleProductAdapter.variants.isEmpty()) {
            bundleProductAdapter.variants.forEach { tpv ->
                if(!tpv.variant.in_stock){
                    adjustedPrice -= tpv.selectedQuantity * tpv.price!!
                }
            }
        }

        // Returned as a Double's text, such as 9.0, which PriceFormatter then formats.
        return adjustedPrice.toString()
    }

    /**
     * This subtracts the selected quantity of each out-of-stock variant. Three selected items, one
     * of them out of stock, give 2 for the button's plural label.
     */
    private fun countInStock(numItems: Int): Int {
        var updatedNumItem = numItems

        // numItems is the total of all selected quantities, so removing the out-of-stock share
        // never drops the result below zero.
        bundleProductAdapter.variants.forEach {
            tpv ->
            if(!tpv.variant.in_stock) {
                updatedNumItem -= tpv.selectedQuantity
            }
        }

        return updatedNumItem
    }

    private fun onAddToCartClicked(view: View) {
        // Sends the adapter's whole variant list, not just the selected variants, to the
        // presenter. Users who are not logged in are sent to IntroActivity instead.
        if (session.isLoggedIn)
            presenter.addToCart(bundleProductAdapter.variants)
        else
            IntroActivity.launchWithMessageResId(this, 1)
    }

    override fun onVariantSelectionChanged(
        variantName: String,
        stockStatus: String?,
        quantityAvailable: String?,
        inStock: Boolean,
        lowerThreshold: Int?,
        upperThreshold: Int?,
        initialQuantity: Int?,
        isErrorEnabled: Boolean
    ) {
    }

    private fun onLoginButtonClicked(view: View) {
        requireLogin()
    }

    private fun onToggleDescriptionClicked(view: View) {
        // The button's current text shows which state the description is in. read_more means it is
        // collapsed, so the click shows every line; any other text collapses it back to two lines.
        if ((getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).text == getString(R.string.read_more)) {
            (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).contentDescription = getString(R.string.read_more_description)
            setDescriptionExpanded(Integer.MAX_VALUE, false)
        } else {
            (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).contentDescription = getString(R.string.read_less_description)
            setDescriptionExpanded(2, true)
        }
    }

    private fun onProductCardClicked(product: Product, view: View) {
        // Every asset's source URL is passed to the preview, which opens at the first image.
        val images = product.master.assets.map { it.sourceUrl }
        openImagePreview(selectedIndex = 0, imagesList = images, productName = product.name)
    }

    private fun requireLogin() {
        if (session.isLoggedIn)
            Navigator.openCart(this)
        else
            IntroActivity.launchWithMessageResId(this, 2)
    }

    override fun openImagePreview(selectedIndex: Int, imagesList: List<String>, productName: String) {
        val intent = Intent(this, ProductImagePreviewActivity::class.java)
        // Copied into an ArrayList because putExtra takes a Serializable, which the List interface
        // is not.
        intent.putExtra(ProductImagePreviewActivity.imageSourcesKey, ArrayList(imagesList))
        intent.putExtra(ProductImagePreviewActivity.selectedSourceIndexKey, selectedIndex)
        intent.putExtra(ProductImagePreviewActivity.productNameKey, productName)
        startActivityForResult(intent, 6001)
    }

    /**
     * Called with (2, true) to collapse and with (Integer.MAX_VALUE, false) to show every line.
     * The flag decides which label and content description the toggle button gets.
     */
    private fun setDescriptionExpanded(maxLines: Int, isExpanded: Boolean) {
        (getCachedView(R.id.tv_bundle_description) as AppCompatTextView).maxLines = maxLines
        (getCachedView(R.id.tv_bundle_description) as AppCompatTextView).ellipsize = TextUtils.TruncateAt.END
        if (isExpanded) {
            if(ActivityUtils.isAccessibilityEnabled(this)){
                // In the two-line case the spoken description is refreshed 50 ms later, once the
                // new line limit has been laid out, and only when accessibility is on.
                Handler(Looper.getMainLooper()).postDelayed({ updateDescriptionAccessibility() }, 50)
            }
            (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).text = getString(R.string.read_more)
            (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).contentDescription = getString(R.string.read_more_description)
        } else {
            (getCachedView(R.id.tv_bundle_description) as AppCompatTextView).contentDescription = (getCachedView(R.id.tv_bundle_description) as AppCompatTextView).text
            (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).text = getString(R.string.read_less)
            (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).contentDescription = getString(R.string.read_less_description)
        }
    }

    private fun updateDescriptionAccessibility() {
        try {
            // Reads from the TextView's Layout, which is null before the view has been laid out.
            // In that case the catch leaves the previous content description in place.
            val descriptionText = (getCachedView(R.id.tv_bundle_description) as AppCompatTextView).layout.text.toString()
            (getCachedView(R.id.tv_bundle_description) as AppCompatTextView).contentDescription = descriptionText
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Fills the header from the product. The HTML description is converted and trimmed, the
     * read-more button appears only when the description takes more than two lines, and the
     * description starts collapsed.
     */
    override fun showProduct(product: Product) {
        (getCachedView(R.id.tv_bundle_name) as AppCompatTextView).text = product.name
        (getCachedView(R.id.tv_bundle_description) as AppCompatTextView).text =
            Html.fromHtml(product.description).trim()
        (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).visibility =
            if ((getCachedView(R.id.tv_bundle_description) as AppCompatTextView).lineCount > 2) View.VISIBLE else View.GONE
        // Collapses the description to two lines with the read_more label each time a product is
        // shown.
        setDescriptionExpanded(2, true)
        (getCachedView(R.id.btn_bundle_read_more) as AppCompatButton).setOnClickListener { view -> onToggleDescriptionClicked(view) }

        // The spoken label for the name and the price. A priceLabel of "25 for" and the name
        // Summer Pack give "25 for Summer Pack".
        val productGetName = "$priceLabel ${(getCachedView(R.id.tv_bundle_name) as AppCompatTextView).text}"

        (getCachedView(R.id.tv_bundle_name) as AppCompatTextView).contentDescription = productGetName
        (getCachedView(R.id.tv_bundle_price) as AppCompatTextView).contentDescription = productGetName
        (getCachedView(R.id.iv_bundle_image) as AppCompatImageView).contentDescription =
            getString(R.string.bundle_image_description) + product.name

        // Loads only the first asset. The placeholder covers loading, errors and a null URL, and
        // RESOURCE disk caching stores the decoded image rather than the source data.
        if (product.master.assets != null && product.master.assets.size > 0) {
            Glide.with(this)
                .load(product.master.assets[0].sourceUrl)
                .apply(RequestOptions().placeholder(CoreR.drawable.placeholder_product).error(CoreR.drawable.placeholder_product).fallback(CoreR.drawable.placeholder_product).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(getCachedView(R.id.iv_bundle_image) as AppCompatImageView)
        } else {
            (getCachedView(R.id.iv_bundle_image) as AppCompatImageView).setImageResource(CoreR.drawable.placeholder_product)
        }

       (getCachedView(R.id.cv_bundle_image) as CardView).setOnClickListener { view -> onProductCardClicked(product, view) }
    }

    override fun shareProduct(product: Product?) {
        // Every product field is read with safe calls, so a null product still produces a message
        // with null in place of its name, price and slug. adjustedPrice holds the host string
        // resource used in the link.
        val productName = product?.name
        val productPrice = product?.displayPrice
        val productSlug = product?.slug
        val adjustedPrice = getString(CoreR.string.host_url)

        val sharingMessage = "I found ${productName} for $productPrice on Example Mart! Check it out -> https://${adjustedPrice}/bundles/${productSlug}"

        // onResourceReady runs only once a bitmap is delivered, so the chooser opens only after
        // the image loads; a failed load shares nothing.
        Glide.with(this)
            .asBitmap()
            .load(product?.master?.assets?.firstOrNull()?.sourceUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val shareIntent = Intent()
                    try {
                        // A timestamped name in the app's external pictures directory, so each
                        // share writes a new JPEG at quality 90.
                        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpg")

                        val outputStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                        outputStream.close()
                        // FileProvider turns the file into a content URI under the authority from
                        // resources, and the flag lets the receiving app read it.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@BundleProductActivity, getString(CoreR.string.file_provider_authority), file))
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } catch (e: java.lang.Exception) {
                        // A failure before the stream extra is set means the intent still goes
                        // out, but with text only.
                        e.printStackTrace()
                    }

                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage)
                    shareIntent.type = "image/*"
                    startActivity(Intent.createChooser(shareIntent, "share product with..."))
                }

                // There is nothing to release, because the bitmap is only used inside
                // onResourceReady.
                override fun onLoadCleared(errorDrawable: Drawable?) { }
            })
    }

    override fun loadProductFromIntent() {
        // The id must be present, either from the launching intent or from handleDeepLink, because
        // the !! below throws otherwise. The context is optional and stays null when absent.
        val id = intent.getStringExtra(EXTRA_PRODUCT_ID)
        val context = if(intent.getSerializableExtra(EXTRA_PRODUCT_CONTEXT) != null) intent.getSerializableExtra(EXTRA_PRODUCT_CONTEXT) as ProductContext else null
        Injector.inject(this, ProductRequest.Params(id!!, context))
    }

    override fun onRetry() {
        reloadData()
    }

    override fun onVariantsUpdated(variants: List<TileProductVariant>) {
        // The adapter is updated first and the summary second, so the totals come from the new
        // list.
        bundleProductAdapter.updateVariants(variants)
        updateSummary()
    }

    override fun onTotalCostChanged(count: Int, totalCost: String) {

    }

    override fun finishWithCartResult() {
        val data = Intent()
        // Tells the caller that the cart changed, using this literal extra key together with
        // RESULT_OK.
        data.putExtra("CART_COUNTER_CHANGED_RESULT", true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onOrderUpdated(added: Boolean, order: Order) {
        // After each update from the presenter, the cart badge shows the order's total quantity.
        findViewById<TextView>(CoreR.id.cart_counter)!!.text = order.total_quantity.toString()
    }

    companion object {
        /**
         * Keys shared by handleDeepLink, which writes them, and loadProductFromIntent, which reads
         * them.
         */
        private const val EXTRA_PRODUCT_ID = "productId"
        private const val EXTRA_PRODUCT_CONTEXT = "productContext"
        private fun ignoreError(throwable: Throwable) {
            // Ignored
        }
    }

    // Looks a view up once and keeps it for later calls
    fun getCachedView(id: Int): View? {
        // A null lookup is not stored, so an id missing from the layout is searched again on every
        // call. Views that are found stay cached for the activity's lifetime.
        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
    }
    /**
     * Initialized at construction, so it exists before onCreate makes the first lookup even though
     * it is declared last.
     */
    private val viewCache = mutableMapOf<Int, View>()
}
