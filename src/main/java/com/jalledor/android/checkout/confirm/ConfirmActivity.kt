/*
 * Reviews an order and sends it on to be placed. onCreate wires the buttons, attaches this screen
 * to ConfirmPresenter and asks for the order. The presenter calls back bindOrder, which fills the
 * item rows, both addresses, the payment line and the totals. The edit buttons open the address
 * and card screens; when one finishes with RESULT_OK, onActivityResult reloads the order and
 * bindOrder redraws everything. Place order goes through the presenter, which hands the loaded
 * order back to sendOrder for the controller.
 */
package com.jalledor.android.checkout.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import base.BaseCheckoutActivity
import butterknife.ButterKnife
import com.jalledor.android.checkout.R
import com.jalledor.android.checkout.address.AddressActivity
import com.jalledor.android.checkout.card.CreditCardActivity
import com.jalledor.android.core.model.Address
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.util.PriceFormatter
import di.Injector
import util.ActivityUtils
import utils.AdjustmentUtils
import utils.AmountChecks
import javax.inject.Inject

/**
 * Review of the cart's order before it is placed: items, shipping and billing address, payment and
 * the totals as the backend computed them. Address and payment can be edited from here; each edit
 * screen returns RESULT_OK and the order is loaded again.
 */
class ConfirmActivity : BaseCheckoutActivity(), ConfirmView {

    /**
     * Set by ConfirmModule when injectDependencies runs. onCreate calls it, so it must be assigned
     * before onCreate reaches attachView.
     */
    @Inject
    lateinit var presenter: ConfirmPresenter

    /**
     * Read by onCreate and bindOrder. Like every lateinit view below, reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarTitleText: TextView
    lateinit var toolbar: Toolbar
    lateinit var itemContainer: LinearLayout
    lateinit var addressFullname: TextView
    lateinit var address1: TextView
    lateinit var cityProvincePostalCountry: TextView
    lateinit var billingAddressFullname: TextView
    lateinit var billingAddress1: TextView
    lateinit var billingCityProvincePostalCountry: TextView
    lateinit var creditCardName: TextView
    lateinit var paymentInstrumentInfo: TextView
    lateinit var jalledorItemSubtotal: TextView
    lateinit var tax: TextView
    lateinit var shippingLabel: TextView
    lateinit var shipping: TextView
    lateinit var storeCredit: TextView
    lateinit var storeCreditContainer: RelativeLayout
    lateinit var orderTotalLabel: TextView
    lateinit var orderTotal: TextView
    lateinit var generalContainer: LinearLayout
    lateinit var itemTotal: TextView
    lateinit var jalledorSubtotal: TextView
    lateinit var jalledorItemsCard: CardView
    lateinit var promo: TextView
    lateinit var promoContainer: RelativeLayout
    lateinit var appliedPromoLabel: TextView
    lateinit var shippingMethodContainer: LinearLayout
    lateinit var editShipping: TextView
    lateinit var editBilling: TextView
    lateinit var editPayment: TextView
    lateinit var confirmJalledorShippingDiscountShipping: TextView
    lateinit var confirmJalledorShippingDiscountContainer: RelativeLayout

    override fun getLayoutId(): Int = R.layout.activity_confirm

    override fun injectDependencies() {
        Injector.inject(this, ConfirmModule())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        toolbarTitleText.setText(R.string.confirm_activity_confirm)
        findViewById<View>(R.id.toolbar_back)!!.setOnClickListener { onBackPressed() }
        editShipping.setOnClickListener { AddressActivity.startEditAddress(this, true) }
        editBilling.setOnClickListener { AddressActivity.startEditAddress(this, false) }
        editPayment.setOnClickListener { presenter.editPayment() }
        findViewById<View>(R.id.button_place_order)!!.setOnClickListener { presenter.placeOrder() }
        // Attach comes before loadOrder because the presenter reaches this screen through view?.;
        // a result that arrives while no view is attached is dropped.
        presenter.attachView(this)
        presenter.loadOrder()
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, so presenter callbacks that arrive later find no view
        // and do nothing.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts. A cancelled edit leaves the shown order as it is.
        if (resultCode == Activity.RESULT_OK) presenter.loadOrder()
    }

    override fun bindOrder(order: Order) {
        // Cleared first so that each reload replaces the rows instead of adding to them. A null
        // line_items list leaves the section empty.
        itemContainer.removeAllViews()
        for (item in order.line_items ?: emptyList()) {
            val row = LayoutInflater.from(this).inflate(R.layout.item_cart_line, itemContainer, false)
            row.findViewById<TextView>(R.id.cart_line_name)!!.text = item.variant?.name
            row.findViewById<TextView>(R.id.cart_line_quantity)!!.text = item.quantity?.toString()
            row.findViewById<TextView>(R.id.cart_line_price)!!.text = PriceFormatter.format(item.total)
            // Review rows are read-only, so the row layout's add and remove buttons are hidden.
            row.findViewById<View>(R.id.cart_line_add)!!.visibility = View.GONE
            row.findViewById<View>(R.id.cart_line_remove)!!.visibility = View.GONE
            itemContainer.addView(row)
        }
        bindAddress(order.ship_address, addressFullname, address1, cityProvincePostalCountry)
        bindAddress(order.bill_address, billingAddressFullname, billingAddress1, billingCityProvincePostalCountry)

        val card = order.credit_cards?.firstOrNull()
        // Only the first card is shown. covered_by_store_credit is nullable and null counts as
        // false: with null and a card present, the card branch runs; with no card, store credit is
        // shown either way.
        if (order.covered_by_store_credit == true || card == null) {
            creditCardName.setText(R.string.confirm_activity_store_credit)
            paymentInstrumentInfo.text = ""
        } else {
            creditCardName.text = card.name
            // Kotlin's nullable equals matches "PayPal" and rejects a null cc_type, which falls
            // through to the last-digits text.
            paymentInstrumentInfo.text = if (card.cc_type.equals("paypal", ignoreCase = true))
                getString(R.string.paypal_account_info, card.email)
            else getString(R.string.credit_card_ending_in, card.last_digits)
        }

        jalledorItemSubtotal.text = PriceFormatter.format(order.jalledor_item_total)
        // Both views show the same item total.
        itemTotal.text = PriceFormatter.format(order.jalledor_item_total)
        jalledorSubtotal.text = PriceFormatter.format(order.jalledor_subtotal)
        tax.text = PriceFormatter.format(order.display_tax_total)
        shipping.text = PriceFormatter.format(order.jalledor_ship_total)
        shippingMethodContainer.visibility = if (order.isBopis_only) View.GONE else View.VISIBLE
        // Always hidden on this screen, whatever the order holds.
        confirmJalledorShippingDiscountContainer.visibility = View.GONE

        val adjustment = AdjustmentUtils.findAdjustment(order)
        promoContainer.visibility = if (adjustment != null) View.VISIBLE else View.GONE
        // The row shows only when AdjustmentUtils finds an adjustment. The label falls back to a
        // default string, and the amount is set either way.
        appliedPromoLabel.text = adjustment?.label ?: getString(R.string.applied_promo_default)
        promo.text = PriceFormatter.format(order.jalledor_promo_adjustments_total)

        storeCreditContainer.visibility = if (AmountChecks.isZero(order.display_total_applicable_store_credit)) View.GONE else View.VISIBLE
        // Hidden when AmountChecks.isZero says so. Otherwise the formatted amount gets a leading
        // minus sign.
        storeCredit.text = "-" + PriceFormatter.format(order.display_total_applicable_store_credit)
        orderTotal.text = PriceFormatter.format(order.display_order_total_after_store_credit)
    }

    private fun bindAddress(address: Address?, name: TextView, street: TextView, city: TextView) {
        // Null parts are dropped before joining, so a null address gives empty lines. A city of
        // Springfield with no state and zipcode 12345 gives "Springfield, 12345".
        name.text = listOfNotNull(address?.firstname, address?.lastname).joinToString(" ")
        street.text = ActivityUtils.formatText(address?.address1)
        city.text = listOfNotNull(address?.city, address?.state?.abbr, address?.zipcode).joinToString(", ")
    }

    override fun openCreditCardScreen() {
        // Started for a result, so returning RESULT_OK reloads the order through onActivityResult.
        CreditCardActivity.launchForResult(this)
    }

    override fun sendOrder(order: Order) {
        // controller and session come from the base activity. The payment method id is read from
        // the session at send time.
        controller.sendOrder(order, session.paymentMethodId)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(ActivityUtils.createIntent(context, ConfirmActivity::class.java))
        }
    }
}
