/*
 * Shows the details of one past order. It reads the order number from either a viewed link URI or
 * an intent extra, injects a presenter built for that number, and asks it to load the order once a
 * session exists. showOrder, the PreviousOrderDetailView callback, fills in the line items,
 * totals, addresses, shipment status, payment method, promo and store credit, and hides rows that
 * do not apply. Lifecycle events go to the presenter: attach and subscribe on create, pause on
 * pause, detach on destroy. When the screen was opened from a link, Back goes to the main screen
 * instead of the previous one.
 */
package com.jalledor.android.main.order.previous

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.order.Order

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import navigation.Navigator
import util.ActivityUtils
import com.jalledor.android.core.util.PriceFormatter

import di.Injector

import ta.ConfigStrings
import ta.CoreViewIds
import ta.DrawableRes
import ta.LayoutRes

import base.BaseActivity

import va.JalledorCartAdapter

import utils.AdjustmentUtils
import utils.CartModelMapper

import vd.OrderDetailModule
import vd.PreviousOrderDetailPresenter
import vd.PreviousOrderDetailView

import analytics.Tracker

class PreviousOrderDetailActivity : BaseActivity(), PreviousOrderDetailView {

    /**
     * Every view field is assigned in bindViews, so reading one before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbar: Toolbar
    lateinit var orderDate: AppCompatTextView
    lateinit var orderMainTotal: AppCompatTextView
    lateinit var orderStatus: AppCompatTextView
    lateinit var trackingLink: AppCompatTextView
    lateinit var orderHome20: AppCompatTextView
    lateinit var appliedPromoLabel: AppCompatTextView
    lateinit var orderShipping: AppCompatTextView
    lateinit var orderTax: AppCompatTextView
    lateinit var orderCredit: AppCompatTextView
    lateinit var orderTotal: AppCompatTextView
    lateinit var billingAddressName: AppCompatTextView
    lateinit var billingAddress: AppCompatTextView
    lateinit var billingLocation: AppCompatTextView
    lateinit var billingCountry: AppCompatTextView
    lateinit var shippingAddressName: AppCompatTextView
    lateinit var shippingAddress: AppCompatTextView
    lateinit var shippingLocation: AppCompatTextView
    lateinit var shippingCountry: AppCompatTextView
    lateinit var shippingEmail: AppCompatTextView
    lateinit var shipmentType: AppCompatTextView
    lateinit var paymentType: AppCompatTextView
    lateinit var creditType: AppCompatTextView
    lateinit var orderShippingDiscount: AppCompatTextView
    lateinit var itemSubtotal: AppCompatTextView
    lateinit var orderSubtotal: AppCompatTextView
    lateinit var itemTotal: AppCompatTextView
    lateinit var billingLayout: LinearLayout
    lateinit var shippingLayout: LinearLayout
    lateinit var previousOrderRecycler: RecyclerView
    lateinit var orderHome20Layout: LinearLayout
    lateinit var orderCreditLayout: LinearLayout
    lateinit var orderShippingLayout: LinearLayout
    lateinit var trackLayout: LinearLayout
    lateinit var orderShippingDiscountLayout: LinearLayout
    lateinit var showDataLayout: RelativeLayout

    /**
     * Replaced with a new adapter each time showOrder receives a non-null order.
     */
    lateinit var jalledorCartAdapter: JalledorCartAdapter

    /**
     * Copied from the order in showOrder; when true, the shipping address and shipping cost rows
     * are hidden.
     */
    private var bopisOnly = false

    /**
     * Formats the order's completion time as year-month-day with US digits, whatever the device
     * locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @Inject
    lateinit var presenter: PreviousOrderDetailPresenter

    /**
     * Set only by getOrderNumber when the intent is a VIEW action with data; onBackPressed reads
     * it.
     */
    private var openedFromLink: Boolean = false

    companion object {
        private const val ORDER_NUMBER_EXTRA_KEY: String = "ORDER_NUMBER_EXTRA_KEY"

        /**
         * Puts the order number under the extra key that getOrderNumber falls back to when the
         * intent is not a VIEW link.
         */
        fun start(context: Context, orderNumber: String) {
            val intent = ActivityUtils.createIntent(context, PreviousOrderDetailActivity::class.java)
            intent.putExtra(ORDER_NUMBER_EXTRA_KEY, orderNumber)
            context.startActivity(intent)
        }
    }


    /**
     * A VIEW intent with data wins over the extra, and the number is the URI's last path segment:
     * for a path ending in /orders/R123 the result is "R123". With neither source, the result is
     * an empty string. Each call repeats the lookup and may set openedFromLink as a side effect.
     */
    private fun getOrderNumber(): String {
        var orderNumber = ""
        val intent = intent
        val data = intent.data
        val action = intent.action
        if (action != null && action == Intent.ACTION_VIEW && data != null) {
            // A URI with no path segments yields an empty number, which injectDependencies treats
            // as a reason to finish.
            orderNumber = data.lastPathSegment ?: ""
            openedFromLink = true
        } else if (intent.hasExtra(ORDER_NUMBER_EXTRA_KEY)) {
            orderNumber = intent.getStringExtra(ORDER_NUMBER_EXTRA_KEY) ?: ""
        }
        return orderNumber
    }

    /**
     * Each !! throws NullPointerException when the layout lacks the id, so a layout mismatch fails
     * when the screen opens, not later when a view is used.
     */
    private fun bindViews() {
        orderShippingDiscount = findViewById(CoreViewIds.orderShippingDiscount)!!
        showDataLayout = findViewById(CoreViewIds.showDataLayout)!!
        toolbarTitleText = findViewById(CoreViewIds.toolbar_title_text)!!
        toolbarBack = findViewById(CoreViewIds.toolbar_back)!!
        toolbar = findViewById(CoreViewIds.toolbar)!!
        orderDate = findViewById(CoreViewIds.orderDate)!!
        orderMainTotal = findViewById(CoreViewIds.orderMainTotal)!!
        orderStatus = findViewById(CoreViewIds.orderStatus)!!
        trackingLink = findViewById(CoreViewIds.tracking_link)!!
        orderHome20Layout = findViewById(CoreViewIds.orderHome20Layout)!!
        orderShippingDiscountLayout = findViewById(CoreViewIds.orderShippingDiscountLayout)!!
        orderTotal = findViewById(CoreViewIds.orderTotal)!!
        appliedPromoLabel = findViewById(CoreViewIds.appliedPromoLabel)!!
        trackLayout = findViewById(CoreViewIds.trackLayout)!!
        itemSubtotal = findViewById(CoreViewIds.itemSubtotal)!!
        orderSubtotal = findViewById(CoreViewIds.orderSubtotal)!!
        itemTotal = findViewById(CoreViewIds.itemTotal)!!
        orderHome20 = findViewById(CoreViewIds.orderHome20)!!
        orderShipping = findViewById(CoreViewIds.orderShipping)!!
        orderTax = findViewById(CoreViewIds.orderTax)!!
        orderCredit = findViewById(CoreViewIds.orderCredit)!!
        billingAddressName = findViewById(CoreViewIds.billingAddressName)!!
        billingAddress = findViewById(CoreViewIds.billingAddress)!!
        billingLocation = findViewById(CoreViewIds.billingLocation)!!
        billingCountry = findViewById(CoreViewIds.billingCountry)!!
        shippingAddressName = findViewById(CoreViewIds.shippingAddressName)!!
        shippingAddress = findViewById(CoreViewIds.shippingAddress)!!
        shippingLocation = findViewById(CoreViewIds.shippingLocation)!!
        shippingCountry = findViewById(CoreViewIds.shippingCountry)!!
        shippingEmail = findViewById(CoreViewIds.shippingEmail)!!
        shipmentType = findViewById(CoreViewIds.shipmentType)!!
        paymentType = findViewById(CoreViewIds.paymentType)!!
        creditType = findViewById(CoreViewIds.creditType)!!
        orderCreditLayout = findViewById(CoreViewIds.orderCreditLayout)!!
        billingLayout = findViewById(CoreViewIds.billingLayout)!!
        shippingLayout = findViewById(CoreViewIds.shippingLayout)!!
        previousOrderRecycler = findViewById(CoreViewIds.order_history_recycler)!!
        orderShippingLayout = findViewById(CoreViewIds.orderShippingLayout)!!
    }

    override fun onBackPressed() {
        // Opened from a link: there is no previous screen, so go to home
        if (openedFromLink) {
            // NEW_TASK together with CLEAR_TASK clears the current task before starting the main
            // screen, so Back from there cannot return to this order.
            val intent = Navigator.mainIntent(applicationContext)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an order number the screen is finishing: nothing to show.
        if (isFinishing) return
        // Views are bound before the presenter is attached, so a call into showOrder finds the
        // lateinit fields already set.
        bindViews()
        presenter.attachView(this)
        presenter.subscribe(this)
        toolbarBack.setOnClickListener { onBackPressed() }
        // The title reads the order number again from the intent.
        toolbarTitleText.text = getString(ConfigStrings.order_number_title, getOrderNumber())
        // Below Android P, the compat call marks the title as a single stop for screen readers,
        // and it does so only on tablets.
        if (ActivityUtils.isTablet(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewCompat.setScreenReaderFocusable(toolbarTitleText, true)
        }
        // Without a session, the user is sent to IntroActivity and this screen finishes without
        // loading anything. CLEAR_TOP removes any copy of IntroActivity that is already above it
        // in the task.
        if (hasSession()) {
            presenter.loadOrder()
        } else {
            val intent = ActivityUtils.createIntent(applicationContext, IntroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, so the presenter drops its reference to this view while
        // the activity still exists.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen is tracked as a separate screen
        // view.
        Tracker.getInstance().trackScreen(getString(ConfigStrings.previous_order_screen))
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_previous_order_detail
    }

    override fun showOrder(order: Order?) {
        // The data container becomes visible even when order is null; in that case every row keeps
        // its layout default.
        showDataLayout.visibility = View.VISIBLE
        if (order != null) {
            orderMainTotal.text = PriceFormatter.format(order.display_order_total_after_store_credit)
            orderMainTotal.contentDescription = order.display_order_total_after_store_credit
            if (order.completed_at != null) {
                orderDate.text = dateFormat.format(order.completed_at)
            }
            // A new adapter is built for each call, and the layout manager and divider are set
            // again as well.
            jalledorCartAdapter = JalledorCartAdapter(this, "ORDER_HISTORY", order.line_items, imageLoader)
            jalledorCartAdapter.setItems(CartModelMapper.create(applicationContext, order, order.line_items))
            previousOrderRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val orientation = DividerItemDecoration(this@PreviousOrderDetailActivity, DividerItemDecoration.VERTICAL)
            val mDivider = ContextCompat.getDrawable(this, DrawableRes.recycler_divider)!!
            orientation.setDrawable(mDivider)
            previousOrderRecycler.addItemDecoration(orientation)
            previousOrderRecycler.adapter = jalledorCartAdapter
            // The money summary is filled only when the mapper produced at least one row; with no
            // rows, these texts keep their layout defaults.
            if (jalledorCartAdapter.itemCount > 0) {
                orderSubtotal.text = PriceFormatter.format(order.jalledor_subtotal)
                itemTotal.text = PriceFormatter.format(order.subtotal)
                itemSubtotal.text = PriceFormatter.format(order.jalledor_item_total)
                orderTotal.text = PriceFormatter.format(order.order_total_after_store_credit)
                orderTotal.contentDescription = order.order_total_after_store_credit
                orderTax.text = order.display_tax_total
                orderTax.contentDescription = order.display_tax_total
                // A charged shipping total, for example 5.0, shows that amount and hides the
                // discount row. At zero, the shipping value is shown both as the shipping cost
                // and, with a leading minus sign, as the discount, so free shipping appears as
                // full price minus the same amount.
                val jalledorShipTotal: Double = java.lang.Double.valueOf(order.jalledor_ship_total)
                if (jalledorShipTotal > 0.0) {
                    orderShipping.text = PriceFormatter.format(order.jalledor_ship_total)
                    orderShippingDiscountLayout.visibility = View.GONE
                } else {
                    orderShipping.text = PriceFormatter.format(order.jalledor_ship_value)
                    val shippingDiscountValue = "-" + PriceFormatter.format(order.jalledor_ship_value)
                    orderShippingDiscount.text = shippingDiscountValue
                    orderShippingDiscountLayout.visibility = View.VISIBLE
                }
            }
            // For pickup-only orders, the else branch hides the shipping address, the shipping
            // cost row and the shipping discount row, including a discount row that was made
            // visible just above.
            bopisOnly = order.isBopis_only
            if (!bopisOnly) {
                val shippingAddress = order.ship_address
                if (shippingAddress != null) {
                    shippingLayout.visibility = View.VISIBLE
                    shippingAddressName.text = ActivityUtils.formatText(shippingAddress.full_name)
                    this@PreviousOrderDetailActivity.shippingAddress.text = ActivityUtils.formatText(shippingAddress.address1)
                    this@PreviousOrderDetailActivity.shippingAddress.contentDescription = shippingAddress.address1
                    val shippingAddressLocation = shippingAddress.city + ", " + shippingAddress.state.abbr + ", " + shippingAddress.zipcode
                    shippingLocation.text = ActivityUtils.formatText(shippingAddressLocation)
                    shippingCountry.text = ActivityUtils.formatText(shippingAddress.country.name)
                    // The email line is shown only when the guest feature is on and the current
                    // user is not a guest.
                    val guestFeatureOn = session.isGuestFeatureActive
                    if (guestFeatureOn && !session.isGuest) {
                        shippingEmail.visibility = View.VISIBLE
                        shippingEmail.text = order.email
                    } else {
                        shippingEmail.visibility = View.GONE
                    }
                }
            } else {
                shippingLayout.visibility = View.GONE
                orderShippingLayout.visibility = View.GONE
                orderShippingDiscountLayout.visibility = View.GONE
            }
            // With no billing address, the billing layout keeps its layout default visibility.
            val billingAddress = order.bill_address
            if (billingAddress != null) {
                billingLayout.visibility = View.VISIBLE
                billingAddressName.text = ActivityUtils.formatText(billingAddress.full_name)
                this@PreviousOrderDetailActivity.billingAddress.text = ActivityUtils.formatText(billingAddress.address1)
                this@PreviousOrderDetailActivity.billingAddress.contentDescription = billingAddress.address1
                val billingAddressLocation = billingAddress.city + ", " + billingAddress.state.abbr + ", " + billingAddress.zipcode
                billingLocation.text = ActivityUtils.formatText(billingAddressLocation)
                billingCountry.text = ActivityUtils.formatText(billingAddress.country.name)
            }
            val shipments = order.shipments
            // Each shipment writes to the same views, so the last shipment decides the shipment
            // type, status and tracking row. For example, with two shipments where only the first
            // has a tracking URL, the tracking row ends up hidden.
            if (shipments != null && shipments.isNotEmpty()) {
                for (shipment in shipments) {
                    if (shipment.selected_shipping_rate != null) {
                        shipmentType.text = shipment.selected_shipping_rate.name
                    }
                    orderStatus.text = shipment.state
                    orderStatus.contentDescription = shipment.state
                    if (!TextUtils.isEmpty(shipment.trackingUrl)) {
                        // The listener captures this shipment, so a tap opens that shipment's
                        // tracking URL. If no activity can open it, the exception is caught and
                        // the tap does nothing.
                        trackingLink.setOnClickListener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shipment.trackingUrl)))
                            } catch (exception: Exception) {
                            }
                        }
                        trackLayout.visibility = View.VISIBLE
                    } else {
                        trackLayout.visibility = View.GONE
                    }
                }
            }
            val creditCards = order.credit_cards
            // Store credit is shown when it covers the order or when no card is on file; in that
            // case creditType is left unchanged.
            if (order.covered_by_store_credit || creditCards.size <= 0) {
                paymentType.text = getString(ConfigStrings.store_credit)
            } else {
                // The last card in the list is shown. With two cards, index 1 is used.
                val creditCard = creditCards[creditCards.size - 1]
                paymentType.text = creditCard.name.lowercase(Locale.US)
                // PayPal needs an exact case-insensitive match, while Google Pay matches any card
                // type that contains that text. Every other type shows the last digits as a card
                // ending.
                val cardTypeCreditType = if (creditCard.cc_type.equals("paypal", ignoreCase = true)) {
                    getString(ConfigStrings.paypal_account, creditCard.email)
                } else if (creditCard.cc_type.contains("google_pay", ignoreCase = true)) {
                    getString(ConfigStrings.google_pay_card, creditCard.last_digits)
                } else {
                    getString(ConfigStrings.card_ending, creditCard.last_digits)
                }
                creditType.text = cardTypeCreditType
            }
            // compareTo returns 1 only when zero is greater than the promo total, so the row
            // appears only for a negative total such as "-10.00". A string that is not a number
            // makes the BigDecimal constructor throw NumberFormatException.
            if (BigDecimal.ZERO.compareTo(BigDecimal(order.jalledor_promo_adjustments_total)) == 1) {
                orderHome20Layout.visibility = View.VISIBLE
                val orderHome20Text = "-" + PriceFormatter.format(order.jalledor_promo_adjustments_total)
                orderHome20.text = orderHome20Text
                orderHome20.contentDescription = order.jalledor_promo_adjustments_total
                val appliedPromo = AdjustmentUtils.findAdjustment(order)
                if (appliedPromo != null) {
                    appliedPromoLabel.text = appliedPromo.label
                    appliedPromoLabel.contentDescription = appliedPromo.label
                } else {
                    // A negative promo total with no matching adjustment still hides the row,
                    // because there is no label to show.
                    orderHome20Layout.visibility = View.GONE
                }
            } else {
                orderHome20Layout.visibility = View.GONE
            }
            // The displayed credit text is compared with the literal "$0.00", so any other text,
            // including a zero written another way, shows the credit row.
            if (order.display_total_applicable_store_credit.equals("$0.00", ignoreCase = true)) {
                orderCreditLayout.visibility = View.GONE
            } else {
                orderCredit.text = order.display_total_applicable_store_credit
                orderCredit.contentDescription = order.display_total_applicable_store_credit
                orderCreditLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An empty order number finishes the screen. The presenter is built for this order number and
     * injected here either way, so the lifecycle calls on it hold while the screen closes.
     */
    override fun injectDependencies() {
        // The presenter is built for this number and injected even when the number is empty.
        val orderNumber = getOrderNumber()
        if (orderNumber.isEmpty()) {
            finish()
        }
        Injector.inject(this, OrderDetailModule.Builder(orderNumber))
    }

}
