/*
 * Runs the shopping cart screen as the view half of a presenter pair: CartPresenter loads the
 * order and pushes it back through the CartView callbacks (setOrder, bindCartItems,
 * bindOrderTotals, bindCheckoutState, bindDonation), and this activity turns each into visibility,
 * text and button state. User actions (checkout, promo apply or clear, quantity changes, donation
 * picks, back) are forwarded to the presenter instead of changing the order here. The presenter is
 * attached in onCreate and onStart and detached in onStop. setOrder must run before any cart items
 * are bound, because item mapping dereferences the stored order. Donations come in two layouts, a
 * fixed price-level picker and a single product with a quantity picker, and a remote flag turns
 * both on or off.
 */
package com.jalledor.android.checkout.cart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalledor.android.checkout.confirm.ConfirmActivity
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.LineItem
import com.jalledor.android.core.model.Philanthropy
import com.jalledor.android.core.model.PhilanthropyProducts
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.view.EditTextBackEvent
import com.jalledor.android.core.view.QuantityPicker
import navigation.Navigator
import design.DividerRes
import util.ActivityUtils
import utils.AdjustmentUtils
import utils.AmountChecks
import utils.CartModelMapper
import utils.FeatureFlags
import com.jalledor.android.core.util.PriceFormatter
import presentation.CartPresenter
import presentation.CartView
import presentation.InfoDialog
import presentation.ShoppingCartModule
import di.Injector
import res.ColorRes
import res.ConfigStrings
import res.CoreViewIds
import res.DrawableRes
import res.LayoutRes
import base.BaseActivity
import adapter.HollarCartAdapter
import analytics.Tracker
import java.math.BigDecimal
import javax.inject.Inject

class ShoppingCartActivity : BaseActivity(), HollarCartAdapter.Listener, CartView {

    /**
     * Campaign last bound by either donation binder; addDonationToCart reads its first product for
     * the single-product case.
     */
    private var currentPhilanthropy: Philanthropy? = null
    /**
     * Maps a price-level index (0, 1, 2, matching priceLevels) to the campaign product at that
     * price; created fresh in bindDonationProducts, so selectDonationLevel must not run before a
     * multi-product campaign is bound.
     */
    private lateinit var productHashMap: HashMap<Int, PhilanthropyProducts>
    /**
     * Product the multi-level submit button will add; null means nothing is added on submit.
     */
    private var selectedProduct: PhilanthropyProducts? = null
    /**
     * Index-aligned with priceLabels and priceLevels: index i is the button, its label and the
     * product_price string it matches. All three are assigned only in bindDonationProducts.
     */
    private lateinit var priceButtons: List<AppCompatButton>

    private lateinit var priceLabels: List<String>
    private lateinit var priceLevels: List<String>

    lateinit var toolbarTitle: AppCompatTextView
    lateinit var toolbarBack: ImageView
    lateinit var editOrSaveButton: AppCompatTextView
    lateinit var emptyCartLabel: TextView
    lateinit var cartTotalSavings: TextView
    lateinit var cartTotalSavingsLayout: View
    lateinit var freeShippingCaption: TextView
    lateinit var freeShippingLayout: LinearLayout
    lateinit var freeShippingProgressBar: ProgressBar
    lateinit var shoppingCartRecyclerView: RecyclerView
    lateinit var promoCode: EditTextBackEvent
    lateinit var promoCodeContainer: LinearLayout
    lateinit var appliedPromoLabel: TextView
    lateinit var appliedPromoContainer: LinearLayout
    lateinit var promotion: TextView
    lateinit var subtotal: TextView
    lateinit var jalledorCart: CardView
    lateinit var addToCart: Button
    lateinit var shippingLayout: LinearLayout
    lateinit var shipping: TextView
    lateinit var jalledorItemTotalLayout: LinearLayout
    lateinit var jalledorItemTotal: TextView
    lateinit var jalledorTotals: LinearLayout
    lateinit var orderSubtotal: TextView
    lateinit var cartScrollview: NestedScrollView
    lateinit var shippingDiscountLabel: TextView
    lateinit var shippingDiscount: TextView
    lateinit var shippingDiscountLayout: LinearLayout
    private lateinit var quantityPicker: QuantityPicker
    private lateinit var donationSingleItemLayout: LinearLayout
    private lateinit var donationSingleImage: ImageView

    lateinit var donationPriceOne: AppCompatButton
    lateinit var donationPriceThree: AppCompatButton
    lateinit var donationPriceFive: AppCompatButton
    private lateinit var donationItemLayout: LinearLayout
    private lateinit var donationImage: ImageView

    /**
     * Order last given by the presenter; bindCartItems and onCartItemsLoaded use it with !!, so it
     * must be set first.
     */
    private var order: Order? = null
    @Inject
    lateinit var presenter: CartPresenter
    lateinit var jalledorCartAdapter: HollarCartAdapter
    lateinit var toolbar: Toolbar
    /**
     * Poster passed to the info dialog; reset to empty whenever no campaign is bound.
     */
    private var campaignPopUpPosterUrl: String = ""

    /**
     * Binds a campaign to the three fixed price buttons. Each product whose product_price equals a
     * level string enables that button, and the first product of the sorted list sets the initial
     * selection. A campaign with no type or no products hides the layout instead.
     */
    private fun bindDonationProducts(philanthropy: Philanthropy?) {
        priceButtons = listOf(donationPriceOne, donationPriceThree, donationPriceFive)
        priceLabels = listOf("$1", "$3", "$5")
        priceLevels = listOf("1.0", "3.0", "5.0")
        // Cleared first so a previous campaign's pick cannot survive a rebind.
        selectedProduct = null

        if (philanthropy == null || philanthropy.type.isNullOrEmpty() || philanthropy.products.isNullOrEmpty()) {
            donationItemLayout.visibility = View.GONE
            campaignPopUpPosterUrl = ""
        } else {
            // Disables all three buttons up front; only levels that a product matches below are
            // re-enabled, so missing levels stay gray and unclickable.
            resetDonationButtons()

            currentPhilanthropy = philanthropy

            donationItemLayout.visibility = View.VISIBLE

            productHashMap = HashMap()

            // Sorts by the price string, not by number; for "1.0", "3.0" and "5.0" the two orders
            // agree.
            val sortedPhilanthropyProducts = philanthropy.products?.sortedBy { product ->
                getProductPrice(product)
            }

            // Price of the first sorted product, so the lowest string price. With products at
            // "1.0" and "5.0" this is "1.0", which makes the $1 button the default selection.
            val donationHighPrice = sortedPhilanthropyProducts?.get(0)?.product_price

            // Products whose price matches none of the three levels are skipped and get no button.
            sortedPhilanthropyProducts!!.forEach { product ->
                when (product.product_price) {
                    priceLevels[0] -> {
                        // The map entry is written before matchPriceLevel runs, because
                        // matchPriceLevel reads productHashMap[key] to set selectedProduct.
                        productHashMap[0] = product
                        styleDonationButton(
                            priceButtons[0],
                            priceLabels[0],
                            matchPriceLevel(priceLevels[0], donationHighPrice, 0)
                        )
                    }
                    priceLevels[1] -> {
                        productHashMap[1] = product
                        styleDonationButton(
                            priceButtons[1],
                            priceLabels[1],
                            matchPriceLevel(priceLevels[1], donationHighPrice, 1)
                        )
                    }
                    priceLevels[2] -> {
                        productHashMap[2] = product
                        styleDonationButton(
                            priceButtons[2],
                            priceLabels[2],
                            matchPriceLevel(priceLevels[2], donationHighPrice, 2)
                        )

                    }
                }
            }
            campaignPopUpPosterUrl = philanthropy.images.campaign_pop_up_poster_url.toString()
            if (!TextUtils.isEmpty(philanthropy.images.campaign_poster_url_for_mobile)) {
                // The placeholder shows while the poster loads; with no poster URL the placeholder
                // itself is loaded as the image.
                val options = RequestOptions().placeholder(DrawableRes.fb_placeholder)

                Glide.with(this)
                    .load(philanthropy.images.campaign_poster_url_for_mobile)
                    .apply(options)
                    .into(donationImage)
            } else {
                Glide.with(this)
                    .load(DrawableRes.fb_placeholder)
                    .into(donationImage)
            }
        }
    }

    /**
     * Puts all three price buttons into the disabled look with their default labels. Relies on
     * priceButtons and priceLabels already being assigned.
     */
    private fun resetDonationButtons() {
        for (i in 0..2) {
            priceButtons[i].text = priceLabels[i]
            priceButtons[i].isClickable = false
            priceButtons[i].background = ContextCompat.getDrawable(this, DrawableRes.bg_disabled_button)
            priceButtons[i].setTextColor(ContextCompat.getColor(this, ColorRes.text_gray))
        }
    }

    /**
     * Enables a button and gives it the selected or unselected look. Every enabled level goes
     * through here, which is why selectDonationLevel can tell enabled buttons by isClickable.
     */
    private fun styleDonationButton(button: Button, label: String, isSelected: Boolean) {
        button.isClickable = true
        button.text = label
        if (isSelected) {
            button.background = ContextCompat.getDrawable(this, DrawableRes.bg_selected_button)
            button.setTextColor(ContextCompat.getColor(this, ColorRes.text_white))
        } else {
            button.background = ContextCompat.getDrawable(this, DrawableRes.bg_unselected_button)
            button.setTextColor(ContextCompat.getColor(this, ColorRes.text_gray))
        }
    }

    override fun injectDependencies() {
        Injector.inject(this, ShoppingCartModule(this))

    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_shopping_cart
    }

    /**
     * Toolbar and promo field wiring; the promo part may apply a deep-linked code right away.
     */
    override fun setupViews() {
        this.setupToolbar()
        this.setupPromoCodeField()
    }

    override fun clearPromoField() {
        promoCode.text?.clear()
    }

    /**
     * Hides both donation layouts first, so a disabled flag, a null donation or a null
     * single_product_donation leaves nothing shown. true picks the single-product layout, and any
     * other non-null value picks the price-level layout.
     */
    override fun bindDonation(donation: Philanthropy?) {
        donationItemLayout.visibility = View.GONE
        donationSingleItemLayout.visibility = View.GONE
        if (!remoteConfig.firebaseConfig.getBoolean("donation_enabled")) {
            return
        }
        donation?.single_product_donation?.let { isSingleProduct ->
            if (isSingleProduct == true) {
                bindSingleDonation(donation)
            } else {
                //other type
                bindDonationProducts(donation)
            }
        }
    }

    /**
     * An intent extra, possibly copied from a deep link, fills the field and is submitted at once.
     * While the field has focus the totals and checkout button are hidden. Losing focus, pressing
     * back on the keyboard or finishing editing brings them back through showCheckoutControls.
     */
    private fun setupPromoCodeField() {
        val promo = intent.getStringExtra(promoCodeExtra)
        if (!TextUtils.isEmpty(promo)) {
            promoCode.setText(promo)
            applyPromoCode()
        }

        promoCode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                jalledorTotals.visibility = View.GONE
                addToCart.visibility = View.GONE
            } else {
                showCheckoutControls()
            }
        }
        promoCode.setOnEditTextImeBackListener { _, _ -> showCheckoutControls() }
        promoCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applyPromoCode()
            }
            // Returning false leaves the default IME handling in place after the promo is
            // submitted.
            false
        }
    }

    private fun applyPromoCode() {
        hideKeyboard()
        // Trims whitespace and control characters (every char up to a space) before the code
        // reaches the presenter.
        val promo = promoCode.text.toString().trim { it <= ' ' }
        presenter.submitPromo(promo)
    }

    /**
     * Three checkout button states: below the minimum amount (gray, showing the minimum, not
     * clickable), no line items (gray, not clickable), or ready (filter cleared, clickable). The
     * SCREEN gray filter lightens the background for the disabled states.
     */
    override fun bindCheckoutState(order: Order) {
        if (!order.isMinimum_amount) {
            // The label changes only when a display value is given; otherwise the previous text
            // stays.
            order.minimum_amount_display_value?.let {addToCart.text = getString(ConfigStrings.shopping_cart_minimum_amount, it)}
            addToCart.setBackgroundResource(DrawableRes.bg_gray_button)
            addToCart.background.setColorFilter(Color.GRAY, PorterDuff.Mode.SCREEN)
            addToCart.visibility = View.VISIBLE
            addToCart.isClickable = false
        } else if (order.line_items.isNullOrEmpty()) {
            addToCart.setText(ConfigStrings.shopping_cart_checkout)
            addToCart.setBackgroundResource(DrawableRes.bg_gray_button)
            addToCart.background.setColorFilter(Color.GRAY, PorterDuff.Mode.SCREEN)
            addToCart.visibility = View.VISIBLE
            addToCart.isClickable = false
        } else {
            addToCart.setText(ConfigStrings.shopping_cart_checkout)
            addToCart.setBackgroundResource(DrawableRes.bg_gray_button)
            addToCart.background.setColorFilter(null)
            addToCart.visibility = View.VISIBLE
            addToCart.isClickable = true
        }
        // While the edit toggle reads "done", the checkout button keeps the "done" label set by
        // setEditMode, whatever state was chosen above.
        if (editOrSaveButton.text == getString(ConfigStrings.shopping_cart_done)) {
            addToCart.text = getString(ConfigStrings.shopping_cart_done)
        }
    }

    /**
     * Fills the totals block from string amounts on the order. Each section is shown only when its
     * field is non-empty, and a BOPIS-only order hides every shipping row afterwards. Non-numeric
     * promo or shipping strings throw during parsing.
     */
    override fun bindOrderTotals(order: Order) {
        if (!AmountChecks.isZero(order.totalSavings)) {
            cartTotalSavings.text = " " + order.totalSavings
            cartTotalSavingsLayout.visibility = View.VISIBLE
        } else {
            cartTotalSavingsLayout.visibility = View.GONE
        }

        if (order.cartBanner != null) {
            // Progress is a fraction scaled to percent, so 0.456 gives 45. A scaled value of 0
            // hides the banner row.
            val progress = order.cartBanner.progress
            if (progress != null) {
                freeShippingProgressBar.progress = ((progress * 100).toInt())
                if ((progress * 100).toInt() == 0) {
                    freeShippingLayout.visibility = View.GONE
                } else {
                    freeShippingProgressBar.visibility = View.VISIBLE
                    freeShippingLayout.visibility = View.VISIBLE
                }
            } else {
                freeShippingProgressBar.visibility = View.GONE
                freeShippingLayout.visibility = View.GONE
            }

            // The caption is set even when its row was just hidden.
            freeShippingCaption.text = order.cartBanner.line1
        }

        val appliedPromo = AdjustmentUtils.findAdjustment(order)

        // If there's a promo on the order, there should always be a label describing it.
        appliedPromoContainer.visibility = if (appliedPromo != null) View.VISIBLE else View.GONE
        if (appliedPromo != null) {
            appliedPromoLabel.text = appliedPromo.label
        } else {
            appliedPromoLabel.text = getString(ConfigStrings.applied_promo_default)
        }

        // If there's a promo applied, don't show the promo field.
        promoCodeContainer.visibility = if (appliedPromo != null) View.GONE else View.VISIBLE

        // An empty promo total counts as zero; a non-empty one must parse as a BigDecimal.
        val priceAmount = if (!TextUtils.isEmpty(order.jalledor_promo_adjustments_total)) BigDecimal(order.jalledor_promo_adjustments_total) else BigDecimal.ZERO

        // compareTo is neither 0 nor 1, so the total is negative. "-2.50" shows as "-" followed by
        // the formatted 2.50. This also shows the applied promo container even when no adjustment
        // was found above.
        if (priceAmount.compareTo(BigDecimal.ZERO) != 0 && priceAmount.compareTo(BigDecimal.ZERO) != 1) {
            val formattedDiscount = PriceFormatter.format(priceAmount.abs().toString())

            promotion.visibility = View.VISIBLE
            appliedPromoContainer.visibility = View.VISIBLE
            promotion.text = "-" + formattedDiscount
        } else {
            promotion.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(order.subtotal)) {
            val orderAmount = PriceFormatter.format(order.subtotal)
            orderSubtotal.text = orderAmount
        }
        if (!TextUtils.isEmpty(order.jalledor_ship_total)) {
            val jalledorShipTotal = java.lang.Double.valueOf(order.jalledor_ship_total)
            // A positive shipping total is shown as is. Otherwise jalledor_ship_value is shown,
            // paired with an equal discount line, so the net shipping reads as zero.
            // Double.valueOf throws on a non-numeric string.
            if (jalledorShipTotal > 0) {
                shippingDiscountLayout.visibility = View.GONE
                shipping.text = PriceFormatter.format(order.jalledor_ship_total)
                shippingLayout.visibility = View.VISIBLE
            } else if (!TextUtils.isEmpty(order.jalledor_ship_value) ) {
                shipping.text = PriceFormatter.format(order.jalledor_ship_value)
                shippingDiscount.text = "-" + PriceFormatter.format(order.jalledor_ship_value)
                shippingDiscountLayout.visibility = View.VISIBLE
                shippingLayout.visibility = View.VISIBLE
            }else {
                shippingLayout.visibility = View.GONE
                shippingDiscountLayout.visibility = View.GONE
            }
        } else {
            shippingLayout.visibility = View.GONE
            shippingDiscountLayout.visibility = View.GONE
        }
        // Runs after the shipping branch so it overrides whatever that branch showed.
        if (order.isBopis_only) {
            shippingLayout.visibility = View.GONE
            shippingDiscountLayout.visibility = View.GONE
            freeShippingLayout.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(order.jalledor_item_total)) {
            val orderAmount = PriceFormatter.format(order.jalledor_item_total)
            jalledorItemTotal.text = orderAmount
        }

        if (!TextUtils.isEmpty(order.jalledor_subtotal)) {
            val orderAmount = PriceFormatter.format(order.jalledor_subtotal)
            subtotal.text = orderAmount
        }
        // Stores the BOPIS-only state where other screens can read it through FeatureFlags.
        FeatureFlags.setBopisOnly(order.isBopis_only)

    }

    override fun onQuantityPicked(quantity: Int?) {
        // A null quantity throws here.
        updateItemQuantity(quantity!!)

    }

    /**
     * Recomputes the cart card visibility after the adapter changes its items.
     */
    fun updateItemQuantity(quantity: Int) {
        jalledorCartAdapter.updateQuantity(quantity, order)
        updateCartVisibility()
    }

    override fun setEditable(isEditable: Boolean) {
        jalledorCartAdapter.setEditable(isEditable)
    }

    override fun showMinimumAmount(minimumAmount: String) {
        showMessage(getString(ConfigStrings.shopping_cart_minimum_order, minimumAmount))
    }

    /**
     * A non-empty list shows the cart and maps items against the stored order. An empty list hides
     * the scroll view and makes the edit toggle INVISIBLE, which onBackPressed treats as an empty
     * cart.
     */
    override fun bindCartItems(cartItems: List<LineItem>) {
        if (cartItems.isNotEmpty()) {
            editOrSaveButton.visibility = View.VISIBLE
            cartScrollview.visibility = View.VISIBLE
            emptyCartLabel.visibility = View.GONE
            addToCart.setText(ConfigStrings.shopping_cart_checkout)
            jalledorCartAdapter.setItems(CartModelMapper.create(applicationContext, order!!, cartItems))
        } else {
            cartScrollview.visibility = View.GONE
            editOrSaveButton.visibility = View.INVISIBLE
            emptyCartLabel.visibility = View.VISIBLE
        }
    }

    override fun showCartError() {
        showMessage(getString(ConfigStrings.shopping_cart_error))
    }

    override fun launchPaymentFlow(AppId: Int?, clientToken: String) {
        // Appending "" turns the id into a String; a null id throws.
        Navigator.openPaymentFlow(this, AppId!!.toString() + "", clientToken)
    }

    /**
     * true sets the toggle's label to edit. false switches the screen into its editing layout: the
     * toggle and checkout button read "done", and the promo field, totals, savings, free-shipping
     * banner and donation picker are hidden.
     */
    override fun setEditMode(isEditOn: Boolean) {
        if (isEditOn) {
            editOrSaveButton.setText(ConfigStrings.shopping_cart_edit)
            editOrSaveButton.contentDescription = getString(ConfigStrings.edit_cart_description)
        } else {
           donationItemLayout.visibility = View.GONE
            editOrSaveButton.setText(ConfigStrings.shopping_cart_done)
            editOrSaveButton.contentDescription = getString(ConfigStrings.save_cart_description)
            addToCart.setText(ConfigStrings.shopping_cart_done)
            addToCart.background.setColorFilter(null)
            promoCodeContainer.visibility = View.GONE
            jalledorTotals.visibility = View.GONE
            freeShippingLayout.visibility = View.GONE
            cartTotalSavingsLayout.visibility = View.GONE

        }

    }

    /**
     * Hides the cart card when the adapter holds no items, for example after quantity updates
     * remove the last one.
     */
    override fun updateCartVisibility() {
        if (jalledorCartAdapter.itemCount() == 0) {
            jalledorCart.visibility = View.GONE
        } else {
            jalledorCart.visibility = View.VISIBLE
        }
    }

    override fun setOrder(order: Order?) {
        this.order = order
    }

    override fun close() {
        finish()
    }

    /**
     * Undoes the hiding done while the promo field has focus; clearing focus also fires the focus
     * listener, which lands back here.
     */
    override fun showCheckoutControls() {
        jalledorTotals.visibility = View.VISIBLE
        promoCode.clearFocus()
        addToCart.visibility = View.VISIBLE
    }

    override fun openConfirmScreen() {
        ConfirmActivity.start(this@ShoppingCartActivity)
    }

    /**
     * An INVISIBLE toggle (empty cart) and a toggle not reading "done" both leave normally. While
     * it reads "done", only the presenter is told and the screen stays open until the presenter
     * acts.
     */
    override fun onBackPressed() {
        if (editOrSaveButton.visibility == View.INVISIBLE) {
            presenter.leaveCart()
            super.onBackPressed()
        } else if (editOrSaveButton.text == getString(ConfigStrings.shopping_cart_done)) {
            presenter.confirmLeave()
        } else {
            presenter.leaveCart()
            super.onBackPressed()
        }
    }

    override fun onItemActionRequested(cartItemId: String, quantity: Int) {
        presenter.updateItem(cartItemId, quantity)
    }

    override fun onItemQuantitySet(quantity: Int?, productId: Int?) {
        presenter.updateQuantity(quantity, productId)
    }

    override fun onCartItemsLoaded(lineItems: List<LineItem>) {
        jalledorCartAdapter.updateItems(CartModelMapper.create(applicationContext, order!!, lineItems))
    }

    /**
     * Fills the picker with 1..1000. The 5000 cap and the empty fallback do not change that range,
     * and the initial quantity is the first value, 1.
     */
    private fun setupQuantityPicker() {
        val availableValues = ArrayList<Int>()
        var qty = 1000
        qty = if (qty > 5000) 5000 else qty

        for (i in 1..qty) {
            availableValues.add(i)
        }

        if (availableValues.isEmpty()) {
            availableValues.add(0)
        }

        quantityPicker.setAvailableValues(availableValues)
        quantityPicker.setQuantity(availableValues[0])

    }

    /**
     * Binds the one-product campaign: shows the layout, resets the quantity picker and loads the
     * poster. A campaign with no type or no products hides the layout and clears the poster URL.
     */
    private fun bindSingleDonation(donation: Philanthropy?) {
        if (donation == null || donation.type.isNullOrEmpty() || donation.products.isNullOrEmpty()) {
            donationSingleItemLayout.visibility = View.GONE
            campaignPopUpPosterUrl = ""
        } else {
            currentPhilanthropy = donation
            donationSingleItemLayout.visibility = View.VISIBLE
            campaignPopUpPosterUrl = donation?.images?.campaign_pop_up_poster_url.toString()
            setupQuantityPicker()
            if (!TextUtils.isEmpty(donation?.images?.campaign_poster_url_for_mobile)) {
                val options = RequestOptions().placeholder(DrawableRes.fb_placeholder)

                Glide.with(this)
                        .load(donation?.images?.campaign_poster_url_for_mobile)
                        .apply(options)
                        .into(donationSingleImage)
            } else {
                Glide.with(this)
                        .load(DrawableRes.fb_placeholder)
                        .into(donationSingleImage)
            }
        }
    }

    private fun setupToolbar() {
        toolbarBack.setOnClickListener { onBackPressed() }
        toolbarTitle.setText(ConfigStrings.shopping_cart_title)

        // The heading flag is set only when accessibility is on and on API levels below P.
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewCompat.setAccessibilityHeading(toolbarTitle, true)
        }
    }

    /**
     * Copies any deep-link promo code into the intent before anything else in onCreate runs. Every
     * view lookup uses !!, so each id must exist in the layout. If there is no session, the user
     * is sent to the intro screen instead of loading the cart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.handleDeepLink()
        super.onCreate(savedInstanceState)

        toolbarTitle = findViewById(CoreViewIds.toolbar_title_text)!!
        editOrSaveButton = findViewById(CoreViewIds.toolbar_edit_content_button)!!
        toolbar = findViewById(CoreViewIds.toolbar)!!
        toolbarBack = findViewById(CoreViewIds.toolbar_back)!!
        toolbar = findViewById(CoreViewIds.toolbar)!!
        emptyCartLabel = findViewById(CoreViewIds.empty_cart_label)!!
        cartTotalSavings = findViewById(CoreViewIds.cart_total_savings)!!
        cartTotalSavingsLayout = findViewById(CoreViewIds.cart_total_savings_layout)!!
        freeShippingLayout = findViewById(CoreViewIds.free_shipping_layout)!!
        freeShippingCaption = findViewById(CoreViewIds.free_shipping_caption)!!
        freeShippingProgressBar = findViewById(CoreViewIds.free_shipping_progress_bar)!!
        shoppingCartRecyclerView = findViewById(CoreViewIds.shoppingCartRecyclerView)!!
        promoCode = findViewById(CoreViewIds.promo_code)!!
        promoCodeContainer = findViewById(CoreViewIds.promo_code_container)!!
        appliedPromoLabel = findViewById(CoreViewIds.applied_promo_label)!!
        appliedPromoContainer = findViewById(CoreViewIds.applied_promo_container)!!
        promotion = findViewById(CoreViewIds.promotion)!!
        subtotal = findViewById(CoreViewIds.subtotal)!!
        jalledorCart = findViewById(CoreViewIds.jalledor_cart)!!
        addToCart = findViewById(CoreViewIds.button_checkout)!!
        shippingLayout = findViewById(CoreViewIds.shippingLayout)!!
        shipping = findViewById(CoreViewIds.shipping)!!
        jalledorItemTotalLayout = findViewById(CoreViewIds.jalledor_item_totalLayout)!!
        jalledorItemTotal = findViewById(CoreViewIds.jalledor_item_total)!!
        jalledorTotals = findViewById(CoreViewIds.jalledor_totals)!!
        orderSubtotal = findViewById(CoreViewIds.order_subtotal)!!
        cartScrollview = findViewById(CoreViewIds.cart_scrollview)!!
        shippingDiscountLabel = findViewById(CoreViewIds.shipping_discount_label)!!
        shippingDiscount = findViewById(CoreViewIds.shipping_discount)!!
        shippingDiscountLayout = findViewById(CoreViewIds.shipping_discount_layout)!!
        quantityPicker = findViewById(CoreViewIds.quantityPicker)!!
        donationSingleImage = findViewById(CoreViewIds.donation_single_image)!!
        donationSingleItemLayout = findViewById(CoreViewIds.donation_single_item_layout)!!
        donationImage = findViewById(CoreViewIds.donation_image)!!
        donationItemLayout = findViewById(CoreViewIds.donation_item_layout)!!
        donationPriceOne = findViewById(CoreViewIds.donation_btn_price_one)!!
        donationPriceThree = findViewById(CoreViewIds.donation_btn_price_three)!!
        donationPriceFive = findViewById(CoreViewIds.donation_btn_price_five)!!

        addToCart.setOnClickListener { presenter.checkout() }
        findViewById<TextView>(CoreViewIds.apply_promo_button)!!.setOnClickListener { applyPromoCode() }
        findViewById<ImageView>(CoreViewIds.clear_promo_button)!!.setOnClickListener {
            hideKeyboard()
            presenter.applyPromo("")
        }
        // Registers a second listener on the edit toggle view, replacing any listener already set
        // on it.
        findViewById<TextView>(CoreViewIds.toolbar_edit_content_button)!!.setOnClickListener {
            hideKeyboard()
            presenter.clearPromo()
        }
        findViewById<AppCompatTextView>(CoreViewIds.donation_learn_more)!!.setOnClickListener { showDonationInfoDialog() }
        findViewById<AppCompatTextView>(CoreViewIds.donation_single_learn_more)!!.setOnClickListener { showDonationInfoDialog() }
        findViewById<AppCompatImageView>(CoreViewIds.donation_image)!!.setOnClickListener { showDonationInfoDialog() }
        findViewById<AppCompatImageView>(CoreViewIds.donation_single_image)!!.setOnClickListener { showDonationInfoDialog() }
        // 1 selects the price-level submit path and 0 the single-product path in
        // addDonationToCart.
        findViewById<AppCompatButton>(CoreViewIds.donation_btn_submit)!!.setOnClickListener { addDonationToCart(1) }
        findViewById<AppCompatButton>(CoreViewIds.donation_single_add_button)!!.setOnClickListener { addDonationToCart(0) }
        findViewById<AppCompatButton>(CoreViewIds.donation_btn_price_one)!!.setOnClickListener { selectDonationLevel(0) }
        findViewById<AppCompatButton>(CoreViewIds.donation_btn_price_three)!!.setOnClickListener { selectDonationLevel(1) }
        findViewById<AppCompatButton>(CoreViewIds.donation_btn_price_five)!!.setOnClickListener { selectDonationLevel(2) }

        // The adapter starts empty; bindCartItems and onCartItemsLoaded fill it later.
        jalledorCartAdapter = HollarCartAdapter(this, emptyList(), "SHOPPING_CART", this, tracker)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, DividerRes.divider)
        dividerItemDecoration.setDrawable(drawable!!)
        shoppingCartRecyclerView.addItemDecoration(dividerItemDecoration)
        shoppingCartRecyclerView.adapter = jalledorCartAdapter

        // The view is attached before loadCart so the presenter's callbacks have a target.
        if (hasSession()) {
            presenter.attachView(this)
            presenter.loadCart()
        } else {
            navigateToIntro()
        }
    }

    /**
     * 0 adds the picked quantity of the campaign's first product, which requires a bound single
     * campaign. Any other value adds the selected level product using its own qty, and does
     * nothing when no level is selected.
     */
    private fun addDonationToCart(isNotCustom: Int) {
        if (isNotCustom == 0) {
            val quantity = quantityPicker.selectedValue
            presenter.addDonation(quantity, currentPhilanthropy!!.products[0])
        } else {
            selectedProduct?.let { product ->
                presenter.addDonation(product.qty, product)
            }
        }
    }

    // Copies the promo code of a cart deep link into the intent extras.
    private fun handleDeepLink() {
        if (intent == null || intent.data == null) {
            return
        }

        if ("cart".equals(intent.data!!.host, ignoreCase = true)
                || intent.data!!.path != null && intent.data!!.path!!.startsWith("/cart")) {
            intent.putExtra(promoCodeExtra, intent.data!!.getQueryParameter("promo_code"))
        }
    }

    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    private fun hideKeyboard() {
        val currentFocus = currentFocus
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /**
     * Shows the campaign's pop-up poster in the info dialog; the URL is whatever the last donation
     * bind stored.
     */
    private fun showDonationInfoDialog() {
        val caption = getString(ConfigStrings.donation_about_this_offer)
        InfoDialog.newInstance(caption, campaignPopUpPosterUrl).show(supportFragmentManager, "ErrorDialog")
    }

    /**
     * On Up: if the parent must be rebuilt, or this is the task's root, a fresh back stack is
     * started; otherwise Up behaves like back, including the edit-mode check.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val upIntent = NavUtils.getParentActivityIntent(this)!!
                if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities()
                } else {
                    onBackPressed()
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Clears the stack above the intro screen and finishes this one, so back does not return to
     * the cart without a session.
     */
    private fun navigateToIntro() {
        super.hideLoading()
        val navigation = ActivityUtils.createIntent(applicationContext, IntroActivity::class.java)
        navigation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(navigation)
        finish()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    /**
     * The session is checked on every resume, not just in onCreate, so losing it while paused also
     * redirects to intro.
     */
    override fun onResume() {
        super.onResume()

        if (hasSession()) {
            Tracker.getInstance().trackScreen(getString(ConfigStrings.shopping_cart_screen))
            presenter.resume()
        } else {
            navigateToIntro()
        }
    }

    /**
     * Paired with detachView in onStop, so the presenter only holds the view while it is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }
    /**
     * Tells the caller through the activity result that the cart count changed; the result is
     * delivered when this activity finishes.
     */
    override fun setCartChangedResult() {
        val intent = Intent()
        intent.putExtra("CART_COUNTER_CHANGED_RESULT", true)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun getProductPrice(product: PhilanthropyProducts): String? {
        return product.product_price
    }

    /**
     * Selects one level: its product becomes selectedProduct even if no product maps to it (then
     * null), and the other enabled buttons are restyled as unselected. Disabled buttons keep their
     * disabled look.
     */
    private fun selectDonationLevel(level: Int) {
        for (i in 0..2) {
            if (level == i) {
                selectedProduct = productHashMap[level]
                styleDonationButton(priceButtons[i], priceLabels[i], true)
            } else {
                if (priceButtons[i].isClickable) {
                    styleDonationButton(priceButtons[i], priceLabels[i], false)
                }
            }
        }
    }

    /**
     * Selects the product stored at key when price contains the level string. This is a substring
     * test, so "1.0" also matches "11.0".
     */
    private fun matchPriceLevel(match: String, price: String?, key: Int): Boolean {
        if (price?.contains(match) == true) {
            selectedProduct = productHashMap[key]
            return true
        }
        return false
    }

    /**
     * Builds one line per sold-out item, so items A and B give "-A\n-B\n". Nothing is shown while
     * finishing or when the list is empty.
     */
    override fun showSoldOutItems(soldOutItems: List<LineItem>) {
        if (isFinishing || soldOutItems.isEmpty()) {
            return
        }

        val message = getString(ConfigStrings.error_sold_out)
        val items = StringBuilder()
        for (item in soldOutItems) {
            items.append("-")
                    .append(item.variant.name)
                    .append("\n")
        }

        showError(message, items.toString())
    }

    companion object {

        /**
         * Intent extra key shared by handleDeepLink, which writes it, and setupPromoCodeField,
         * which reads it.
         */
        private const val promoCodeExtra = "promoCode"
    }
}
