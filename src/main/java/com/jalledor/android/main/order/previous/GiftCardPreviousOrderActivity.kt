/*
 * Displays one past gift card order, looked up by the order number carried in the launching
 * intent. start puts that number under ORDER_NUMBER_EXTRA_KEY. onCreate attaches the presenter,
 * finds the toolbar views and passes the number to loadOrder, or finishes if the extra is absent.
 * The presenter returns the order through showOrder, which fills the image, billing address,
 * payment, store credit, totals and adjustment rows. The presenter is paused in onPause and
 * detached in onDestroy.
 */
package com.jalledor.android.main.order.previous

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.jalledor.android.core.model.order.Order

import java.util.Locale

import util.ActivityUtils
import com.jalledor.android.core.util.AssetUtils
import com.jalledor.android.core.util.PriceFormatter

import di.Injector

import resources.R

import base.BaseActivity

import giftcardorder.GiftCardPreviousOrderModule
import giftcardorder.GiftCardPreviousOrderPresenter
import giftcardorder.GiftCardPreviousOrderView

class GiftCardPreviousOrderActivity : BaseActivity(), GiftCardPreviousOrderView {

    lateinit var toolbar: Toolbar
    lateinit var presenter: GiftCardPreviousOrderPresenter
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var toolbarBack: ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.attachView(this)

        toolbarTitleText = findViewById(R.id.toolbar_title_text)!!;
        if(ActivityUtils.isTablet(this) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P)
        {
            // Mark the title as an accessibility heading on tablets below Android P
            ViewCompat.setAccessibilityHeading(toolbarTitleText, true);
        }

        toolbarBack = findViewById(R.id.toolbar_back)!!

        toolbar = findViewById(R.id.toolbar)!!
        toolbarBack.setOnClickListener { onToolbarBackClicked(it) }

        // Without the order-number extra, the screen closes and nothing is loaded.
        if (intent == null || !intent.hasExtra("ORDER_NUMBER_EXTRA_KEY")) {
            finish()
        } else {
            presenter.loadOrder(intent.getStringExtra("ORDER_NUMBER_EXTRA_KEY"))
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_card_previous_order
    }

    override fun injectDependencies() {
        Injector.inject(this, GiftCardPreviousOrderModule())
    }

    /**
     * A null order leaves the screen unchanged. The product image comes from the first line item's
     * variant assets, and Glide loads it only when firstAssetUrl returns a non-empty string.
     */
    override fun showOrder(order: Order?) {
        order?.let { order ->

            toolbarTitleText.setTextSize(18f)
            toolbarTitleText.text = resources.getString(R.string.order_number_title,order.number)

            val line_items = order.line_items

            val productImage = findViewById<ImageView>(R.id.productImage)!!

            if(!TextUtils.isEmpty(AssetUtils.firstAssetUrl(line_items[0].variant.assets))) {
                Glide
                    .with(this)
                    .load(AssetUtils.firstAssetUrl(line_items[0].variant.assets))
                    .into(productImage)
            }
            val addressLine1 = findViewById<TextView>(R.id.addressLine1)!!
            val addressLine2 = findViewById<TextView>(R.id.addressLine2)!!
            val addressLine3 = findViewById<TextView>(R.id.addressLine3)!!

            val address = order.bill_address

            addressLine1.text = ActivityUtils.formatText(address.address1)

            // Joins the non-null parts of city, state abbreviation and zipcode with comma
            // separators, so Springfield, IL and 62701 read "Springfield, IL, 62701".
            var cityStateZip = ""

            address.city?.let {
                cityStateZip += it
            }

            address.state?.let {
                cityStateZip += ", " + it.abbr
            }

            address.zipcode?.let {
                cityStateZip += ", " + it
            }

            addressLine2.text = ActivityUtils.formatText(cityStateZip)
            addressLine3.text = ActivityUtils.formatText(address.country?.name)


            // Credit card info

            val creditCards = order.credit_cards

            val creditCardNameText = findViewById<TextView>(R.id.creditCardNameText)!!

            val creditCardLabelText = findViewById<TextView>(R.id.creditCardLabelText)!!

            // A card is shown only when the store credit total equals "$0.00", ignoring case. The
            // last entry in credit_cards is then used, and an empty list leaves both texts
            // untouched. Any other store credit total shows the store credit payment name instead.
            if(order.display_total_applicable_store_credit.equals("$0.00", true)) {
                if(creditCards.size > 0) {
                    val lastCard = creditCards[creditCards.size - 1]
                    creditCardNameText.text = lastCard.name.lowercase(Locale.US)

                    // The label is picked by cc_type. A case-insensitive exact paypal match shows
                    // the email, a type containing google_pay shows the last digits with its own
                    // label, and any other type uses the generic card label.
                    if(lastCard.cc_type.equals("paypal", true)) {
                        creditCardLabelText.text = getString(R.string.paypal_account_label, lastCard.email)
                    }
                    else if(lastCard.cc_type.contains("google_pay", true)) {
                        creditCardLabelText.text = getString(R.string.google_pay_card_label, lastCard.last_digits)
                    }
                    else {
                        creditCardLabelText.text = getString(R.string.credit_card_label, lastCard.last_digits)
                    }
                }
            }
            else {
                creditCardNameText.setText(R.string.store_credit_payment_name)
            }

            // Store credit info (hidden when no store credit was applied)

            val storeCreditInfoContainer = findViewById<LinearLayout>(R.id.storeCreditsInfoContainer)!!
            val rewardsAmount = findViewById<TextView>(R.id.rewardsAmount)!!

            // Uses the same "$0.00" test as the payment row, so the store credit row shows exactly
            // when no card is shown.
            if(order.display_total_applicable_store_credit.equals("$0.00", true)) {
                storeCreditInfoContainer.visibility = View.GONE
            }
            else {
                rewardsAmount.text = order.display_total_applicable_store_credit
                storeCreditInfoContainer.visibility = View.VISIBLE
            }

            // Amount info

            val totalValueText = findViewById<TextView>(R.id.orderSubTotalValueText)!!
            val totalAmountText = findViewById<TextView>(R.id.orderTotalText)!!

            // The subtotal field gets the same after-store-credit total as the total field.
            totalValueText.text = PriceFormatter.format(order.display_order_total_after_store_credit)
            // Shows the order's total after store credit.
            totalAmountText.text = PriceFormatter.format(order.display_order_total_after_store_credit)

            val adjustments = order.adjustments

            val adjustmentsContainer = findViewById<LinearLayout>(R.id.adjustmentsContainer)!!

            // Each row is inserted at childCount - 2, so the container's last two children stay at
            // the end. With three children, the first row goes to index 1 and the next to index 2,
            // which keeps the adjustments in list order.
            for (adjustment in adjustments)
            {
                val itemView = LayoutInflater.from(this@GiftCardPreviousOrderActivity)
                    .inflate(R.layout.item_order_adjustment, null)

                val labelText = itemView.findViewById<TextView>(R.id.labelText)!!
                val amountText = itemView.findViewById<TextView>(R.id.amountText)!!

                labelText.text = adjustment.label
                amountText.text = adjustment.displayAmount
                adjustmentsContainer.addView(itemView, adjustmentsContainer.childCount - 2)
            }

            // The container starts fully transparent and fades to opaque over 500 ms. The null
            // listener clears any listener left on the animator.
            adjustmentsContainer.alpha = 0f
            adjustmentsContainer.visibility = View.VISIBLE
            adjustmentsContainer.animate().alpha(1f).setDuration(500).setListener(null)
        }
    }

    /**
     * Goes through onBackPressed rather than finish, so the activity's back handling runs.
     */
    private fun onToolbarBackClicked(view: View) {
        onBackPressed()
    }

    companion object {

        /**
         * Stores the order number under the key that onCreate checks for.
         */
        fun start(context: Context, orderNumber: String) {
            val intent = ActivityUtils.createIntent(context, GiftCardPreviousOrderActivity::class.java)
            intent.putExtra("ORDER_NUMBER_EXTRA_KEY", orderNumber)
            context.startActivity(intent)
        }
    }
}
