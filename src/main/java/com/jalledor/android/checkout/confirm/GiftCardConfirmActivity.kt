/*
 * Shows the review screen for a gift card purchase and lets the user place the order or change its
 * billing address and payment. The intent supplies a payment method id and a Braintree client
 * token, and an optional Google Pay nonce is handed to the dependency injector before the
 * presenter is used. onCreate fills the screen from the session's gift card order and selection,
 * attaches the presenter, and builds a BraintreeFragment whose nonces the presenter receives. The
 * presenter then calls back through the view methods to bind the order, open the card screen, send
 * the order or show success.
 */
package com.jalledor.android.checkout.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.NonceCallbacks
import com.braintreepayments.api.models.GooglePaymentCardNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.bumptech.glide.Glide
import com.jalledor.android.checkout.R
import com.jalledor.android.checkout.SuccessOrderActivity
import com.jalledor.android.checkout.address.AddressActivity
import com.jalledor.android.checkout.card.CreditCardActivity
import base.BaseCheckoutActivity
import di.Injector
import com.jalledor.android.core.R.id as CoreIds
import com.jalledor.android.core.R.layout as CoreLayouts
import com.jalledor.android.core.R.string as CoreStrings
import com.jalledor.android.core.model.PaymentClientToken
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.manager.OrderManager
import com.jalledor.android.core.util.AssetUtils
import com.jalledor.android.core.util.PriceFormatter
import util.ActivityUtils

import java.util.Locale

import javax.inject.Inject
import logging.Logger

/**
 * Acts as the view for GiftCardConfirmPresenter, which must be attached in onCreate and detached
 * in onDestroy.
 */
class GiftCardConfirmActivity : BaseCheckoutActivity(), GiftCardConfirmView {

    /**
     * Supplies the order whose billing address and payment are bound when the screen is first
     * created.
     */
    @Inject lateinit var orderManager: OrderManager

    lateinit var toolbar: Toolbar
    lateinit var toolbarTitleText: TextView
    /**
     * Set in onCreate when the selected card's delivery method matches "email_delivery" in any
     * letter case; it decides which fields the recipient and sender rows show and whether the
     * delivery date appears.
     */
    private var emailDelivery = false

    override fun injectDependencies() {
        // When the activity is opened through start, this extra is not put, so the injector
        // receives a null nonce.
        val braintreeToken = intent.getParcelableExtra<GooglePaymentCardNonce>(
                "GOOGLE_PAY_NONCE_EXTRA_KEY")
        // Falls back to -1 when the intent has no payment method id.
        val paymentMethodId = intent.getIntExtra(
                "PAYMENT_METHOD_ID_EXTRA_KEY", -1)

        Injector.inject(this, GiftCardConfirmModule.GiftCardConfirmParams(braintreeToken, paymentMethodId))
    }

    @Inject lateinit var presenter: GiftCardConfirmPresenter
    /**
     * Only initialized in onCreate when a non-empty client token is present and BraintreeFragment
     * creation does not throw; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var braintreeFragment: BraintreeFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_card_confirm
    }

    /**
     * Null nonces are ignored; a non-null nonce is posted to the fragment and so needs
     * braintreeFragment to have been initialized.
     */
    override fun onNonceReceived(nonce: PaymentMethodNonce?) {
        if (nonce != null) {
            NonceCallbacks.post(braintreeFragment, nonce)
        }
    }

    override fun sendOrder(order: Order) {
        // Passes the payment method id held by the session, not the intent extra read in
        // injectDependencies.
        controller.sendOrder(order, session.paymentMethodId)
    }

    /**
     * Passing true hides the billing edit link and false shows it.
     */
    private fun setBillingEditVisible(visible: Boolean) {
        val editBillingAddress = findViewById<AppCompatTextView>(R.id.edit_billing)!!
        editBillingAddress.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Passing true hides the payment edit link and false shows it.
     */
    private fun setPaymentEditVisible(visible: Boolean) {
        val editPayment = findViewById<AppCompatTextView>(R.id.edit_payment)!!
        editPayment.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun bindOrder(currentOrder: Order) {
        val address = currentOrder.bill_address

        val address1 = findViewById<AppCompatTextView>(R.id.address_1)!!
        address1.text = ActivityUtils.formatText(address.address1)

        // Joins the optional city, state abbreviation and zipcode with commas, so Springfield, IL
        // and 62701 become "Springfield, IL, 62701".
        var address2 = ""

        if (address.city != null) {
            address2 = "${address2}${address.city}"
        }

        if (address.state != null) {
            address2 = "$address2, ${address.state.abbr}"
        }

        if (address.zipcode != null) {
            address2 = "$address2, ${address.zipcode}"
        }

        val cityProvince = findViewById<AppCompatTextView>(R.id.city_province_postal)!!
        cityProvince.text = ActivityUtils.formatText(address2)

        val countryText = findViewById<AppCompatTextView>(R.id.country)!!
        countryText.text = ActivityUtils.formatText(if (address.country != null) address.country.name else null)

        val cards = currentOrder.credit_cards
        // When store credit does not cover the order, the first card in credit_cards is read, so
        // the list must not be empty here.
        if (!currentOrder.covered_by_store_credit) {
            setPaymentEditVisible(false)

            val cardName = findViewById<AppCompatTextView>(R.id.credit_card_name)!!
            cardName.text = cards[0].name

            // PayPal shows the account email, while other types show the card's last digits;
            // Google Pay ("android_pay") is the only branch that hides the billing edit link.
            if (cards[0].cc_type.equals("paypal", ignoreCase = true)) {
                val cardInfo = findViewById<AppCompatTextView>(R.id.payment_instrument_info)!!
                cardInfo.text = getString(CoreStrings.paypal_account_info, cards[0].email)
                setBillingEditVisible(false)
            } else if (cards[0].cc_type.equals("android_pay", ignoreCase = true)) {
                val cardInfo = findViewById<AppCompatTextView>(R.id.payment_instrument_info)!!
                cardInfo.text = getString(CoreStrings.google_pay_card_ending_in, cards[0].last_digits)
                setBillingEditVisible(true)
            } else {
                val cardInfo = findViewById<AppCompatTextView>(R.id.payment_instrument_info)!!
                cardInfo.text = getString(CoreStrings.credit_card_ending_in, cards[0].last_digits)
                setBillingEditVisible(false)
            }

        } else {
            // With the order fully paid by store credit, the payment edit link is hidden and the
            // card row shows the store credit label.
            setPaymentEditVisible(true)

            val cardName = findViewById<AppCompatTextView>(R.id.credit_card_name)!!
            cardName.setText(CoreStrings.confirm_activity_store_credit)
        }
    }

    override fun openCreditCardScreen() {
        CreditCardActivity.launchForResult(this)
    }

    override fun showSuccessOrder(orderNumber: String) {
        SuccessOrderActivity.start(this, orderNumber, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request that returns RESULT_OK rebinds, reading the session's gift card order rather
        // than orderManager.currentOrder used in onCreate.
        if (resultCode == Activity.RESULT_OK) {
            val currentOrder = session.giftCardOrder
            bindOrder(currentOrder)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.toolbar)!!
        toolbarTitleText = findViewById(R.id.toolbar_title_text)!!
        val backImage = findViewById<TextView>(R.id.toolbar_back)!!

        val billingAddress = findViewById<AppCompatTextView>(R.id.edit_billing)!!
        billingAddress.setOnClickListener { AddressActivity.startEditAddress(this, false) }

        val editPayment = findViewById<AppCompatTextView>(R.id.edit_payment)!!
        editPayment.setOnClickListener { presenter.editPayment() }

        // The presenter is attached before the Braintree fragment registers it as a listener, so
        // nonces can only reach an attached presenter.
        presenter.attachView(this)

        toolbar.setOnClickListener { onBackPressed() }

        toolbarTitleText.setText(R.string.confirm_activity_confirm)

        val authorization = intent.getStringExtra(
                "BRAINTREE_TOKEN_EXTRA_KEY")

        if (!TextUtils.isEmpty(authorization)) {
            try {
                braintreeFragment = BraintreeFragment.newInstance(this, authorization)
                // The presenter must also implement BraintreeNonceListener or this cast throws
                // ClassCastException.
                braintreeFragment.addListener(presenter as BraintreeNonceListener)
            } catch (e: InvalidArgumentException) {
                // A rejected client token is only logged and the screen keeps going without a
                // Braintree fragment.
                Logger.d(e)
            }

        }

        val order = session.giftCardOrder
        val giftCardSelected = session.giftCardSelected


        if (giftCardSelected.delivery_method.equals("email_delivery", ignoreCase = true)) {
            emailDelivery = true
        }

        val giftOrder = findViewById<AppCompatTextView>(R.id.gift_card_order)!!
        giftOrder.text = resources.getString(CoreStrings.gift_card_order,
                session.giftCardOrder.number)

        // Reads the first line item, so the order needs at least one; the design image is loaded
        // only when that variant has a non-empty first asset URL.
        if (!TextUtils.isEmpty(AssetUtils.firstAssetUrl(order.line_items[0].variant.assets))) {
            Glide.with(this)
                    .load(AssetUtils.firstAssetUrl(order.line_items[0].variant.assets))
                    .into(findViewById<AppCompatImageView>(R.id.selected_gift_card_design_image)!!)
        }

        val giftCardMessageText = findViewById<AppCompatTextView>(R.id.message)!!
        giftCardMessageText.visibility = View.VISIBLE
        giftCardMessageText.text = giftCardSelected.gift_message

        if (emailDelivery) {
            val emailAddressText = findViewById<AppCompatTextView>(R.id.to_email)!!
            // Lowercasing with Locale.US keeps the result the same whatever the device locale is.
            emailAddressText.text = giftCardSelected.recipient_email.lowercase(Locale.US)
        } else {
            val recipientNameText = findViewById<AppCompatTextView>(R.id.to_email)!!
            recipientNameText.text = giftCardSelected.recipient_name.lowercase(Locale.US)
        }

        if (emailDelivery) {
            val senderNameText = findViewById<AppCompatTextView>(R.id.from_name)!!
            senderNameText.text = giftCardSelected.purchaser_name.lowercase(Locale.US)
        } else {
            val senderEmailText = findViewById<AppCompatTextView>(R.id.from_name)!!
            senderEmailText.text = giftCardSelected.recipient_email.lowercase(Locale.US)
        }

        if (emailDelivery) {
            val deliveryContainer = findViewById<LinearLayout>(R.id.delivery_container)!!
            deliveryContainer.visibility = View.VISIBLE
            val deliveryDate = findViewById<AppCompatTextView>(R.id.delivery_date)!!
            deliveryDate.text = giftCardSelected.delivery_date_display.lowercase(Locale.US)
        } else {
            val deliveryContainer = findViewById<LinearLayout>(R.id.delivery_container)!!
            deliveryContainer.visibility = View.GONE
        }

        val currentOrder = orderManager.currentOrder
        bindOrder(currentOrder)

        // This is a plain text comparison, so only the exact string "$0.00" (ignoring case) hides
        // the store credit row; any other formatting of zero still shows it.
        if (order.display_total_applicable_store_credit.equals("\$0.00", ignoreCase = true)) {
            val storeCreditContainer = findViewById<LinearLayout>(R.id.store_credit_container)!!
            storeCreditContainer.visibility = View.GONE
        } else {
            val storeCreditText = findViewById<AppCompatTextView>(R.id.store_credit)!!
            storeCreditText.text = order.display_total_applicable_store_credit
            val storeCreditContainer = findViewById<LinearLayout>(R.id.store_credit_container)!!
            storeCreditContainer.visibility = View.VISIBLE
        }

        val subtotal = findViewById<AppCompatTextView>(R.id.jalledor_subtotal)!!
        subtotal.text = PriceFormatter.format(order.display_order_total_after_store_credit)

        val subtotalTextView = findViewById<AppCompatTextView>(R.id.jalledor_subtotal_text)!!
        // Reformats the label already set by the layout through PriceFormatter, in place.
        subtotalTextView.text = PriceFormatter.format(subtotalTextView.text.toString())

        for (adj in order.adjustments) {
            val view = LayoutInflater.from(this).inflate(CoreLayouts.promo_conmfirm_item, null)

            val promo = view.findViewById<View>(CoreIds.promo_label)!! as TextView
            val promoPrice = view.findViewById<View>(CoreIds.promo_adjustment)!! as TextView
            promo.text = adj.label.lowercase(Locale.US)
            promoPrice.text = adj.displayAmount

            // Promo rows go above the last two rows of the container
            val container = findViewById<LinearLayout>(R.id.general_container)!!
            // With five children, the first promo goes in at index 3 and the next at index 4, so
            // promos keep their order and the original last two rows stay at the bottom.
            container.addView(view, container.childCount - 2)
        }

        // The button forwards to placeOrder, which leaves the actual order submission to the
        // presenter.
        findViewById<View>(R.id.button_place_order)!!.setOnClickListener { placeOrder() }

    }

    override fun onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from holding or calling the
        // destroyed activity.
        presenter.detachView()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Lets the presenter pause its work each time the screen leaves the foreground.
        presenter.pause()
    }

    fun placeOrder() {
        presenter.placeOrder()
    }

    companion object {

        /** Opens the review of the gift card order the checkout pays with the given client token. */
        fun start(context: Context, paymentClientToken: PaymentClientToken) {
            // Puts only the payment method id and the client token; no Google Pay nonce extra is
            // added here.
            context.startActivity(ActivityUtils.createIntent(context, GiftCardConfirmActivity::class.java)
                .putExtra("PAYMENT_METHOD_ID_EXTRA_KEY", paymentClientToken.paymentMethodId)
                .putExtra("BRAINTREE_TOKEN_EXTRA_KEY", paymentClientToken.clientToken))
        }
    }

}
