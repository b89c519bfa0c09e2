/*
 * Shows the saved payment methods for the current payment type and lets the user pick one or add a
 * new one. The type comes from OrderManager and sets the toolbar title, the add-button label and
 * the empty-list message. Loading, selection and adding are handed to the injected presenter,
 * which calls back through showCreditCards, onPaymentTypeSelected and finishWithResult. Adding a
 * card opens AddCreditCardActivity for a result, while the PayPal branch goes through a Braintree
 * fragment built from a client token. When opened through launchForResult, the activity returns
 * RESULT_OK to its caller instead of taking the base-class finish path.
 */
package com.jalledor.android.checkout.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.jalledor.android.checkout.R
import base.BaseCheckoutActivity
import com.jalledor.android.checkout.card.add.AddCreditCardActivity
import com.jalledor.android.checkout.card.di.CreditCardModule
import di.Injector
import com.jalledor.android.core.manager.OrderManager
import com.jalledor.android.core.model.CreditCard
import com.jalledor.android.core.model.PaymentClientToken
import com.jalledor.android.core.model.PaymentType
import util.ActivityUtils
import com.jalledor.android.core.view.RecyclerViewEmptySupport
import com.jalledor.android.core.view.callback.ViewCallbacks
import javax.inject.Inject
import logging.Logger

class CreditCardActivity : BaseCheckoutActivity(), CreditCardView, ViewCallbacks {

    /**
     * Supplies the current payment type, which drives every label choice here, and the client
     * token used to rebuild Braintree after request 5001.
     */
    @Inject
    lateinit var orderManager: OrderManager

    lateinit var toolbarTitleText: TextView

    lateinit var toolbar_back: ImageView

    @Inject
    lateinit var presenter: CreditCardPresenter

    /**
     * Assigned only in initBraintree. The PAYPAL branch of onPaymentTypeSelected reads it, so a
     * successful initBraintree must come first.
     */
    private lateinit var braintreeFragment : BraintreeFragment

    /**
     * Starts empty and is filled by showCreditCards. The activity is passed as its callbacks, so a
     * tap on a row reaches onCardSelected with that row's position.
     */
    private val adapter = CreditCardAdapter(emptyList(), this)


    companion object {

        // Set to true only by launchForResult and read back in finishWithResult.
        private val IS_EDIT_MODE = "is_edit_mode"

        /** The card page ends with RESULT_OK once it has added a card. */
        private const val ADD_CARD_REQUEST = 5004

        fun launch(context: Context) {
            val intent = ActivityUtils.createIntent(context, CreditCardActivity::class.java)
            context.startActivity(intent)
        }

        // The context is cast to Activity, so it must be one. The caller receives request code
        // 5003.
        fun launchForResult(context: Context) {
            val intent = ActivityUtils.createIntent(context, CreditCardActivity::class.java)
            intent.putExtra(IS_EDIT_MODE, true)
            (context as Activity).startActivityForResult(intent, 5003)
        }

    }

    /**
     * The presenter is cast to CreditCardPaymentListener, so it must implement that type. If the
     * token is rejected, the exception is only logged and the fragment stays unassigned.
     */
    override fun initBraintree(paymentClientToken: PaymentClientToken) {
        val token = paymentClientToken.clientToken
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, token)
            braintreeFragment.addListener(presenter as CreditCardPaymentListener)
        }catch (exception: InvalidArgumentException){
            Logger.d(exception)
        }
    }

    /**
     * A null card from the adapter is ignored, so the presenter is never asked to select nothing.
     */
    override fun onCardSelected(i: Int) {
        val creditCard: CreditCard? = adapter.getCreditCardAt(i)
        creditCard?.let {
            presenter.selectCreditCard(creditCard)
        }
    }

    override fun showCreditCards(creditCards: MutableList<CreditCard>) {

        // The PAYPAL type gets the general empty message, and every other type gets the
        // credit-card message.
        if (orderManager.currentPaymentType() == PaymentType.PAYPAL){
            findViewById<AppCompatTextView>(R.id.payment_methods_empty_view)!!
                    .setText(getString(R.string.empty_payment_methods_message))
        }else{
            findViewById<AppCompatTextView>(R.id.payment_methods_empty_view)!!
                    .setText(getString(R.string.empty_payment_credit_methods_message))
        }

        // The empty view is attached only once, although this method can run on every reload.
        if (!findViewById<RecyclerViewEmptySupport>(R.id.payment_method_recycler_view)!!.hasEmptyView()){
            findViewById<RecyclerViewEmptySupport>(R.id.payment_method_recycler_view)!!
                    .setEmptyView(findViewById<AppCompatTextView>(R.id.payment_methods_empty_view)!!)
        }

        adapter.updateCreditCards(creditCards)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On RESULT_OK, Braintree is rebuilt with the token currently held by OrderManager.
            5001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    initBraintree(orderManager.paymentClientToken())
                }
            }
            // Only a successful add triggers the presenter's refresh; a cancelled add is ignored.
            ADD_CARD_REQUEST -> if (resultCode == Activity.RESULT_OK) presenter.onCardAdded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.button_add_payment_method)!!
                .setOnClickListener { presenter.onAddPaymentMethodClicked()  }

        // The view is attached before loadPaymentMethods, so the presenter has a target for its
        // callbacks.
        presenter.attachView(this)

        toolbarTitleText = findViewById(com.jalledor.android.core.R.id.toolbar_title_text)!!
        val toolbar = findViewById<Toolbar>(com.jalledor.android.core.R.id.toolbar)!!
        toolbar_back = findViewById(com.jalledor.android.core.R.id.toolbar_back)!!
        toolbar_back.setOnClickListener { this.onBackPressed() }

        if (orderManager.currentPaymentType() == PaymentType.PAYPAL) {
            toolbarTitleText.setText(R.string.paypal)
            findViewById<Button>(R.id.button_add_payment_method)!!
                    .setText(R.string.add_payment_new_paypal)
        } else {
            toolbarTitleText.setText(R.string.credit_card_activity_credit_card)
            findViewById<Button>(R.id.button_add_payment_method)!!
                    .setText(R.string.add_new_credit_card)
        }


        // The adapter is installed before loading, so loaded cards have somewhere to appear.
        setUpPaymentMethodRecyclerView()

        presenter.loadPaymentMethods()

    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_credit_card_selection
    }

    override fun injectDependencies() {
        Injector.inject(this, CreditCardModule())
    }

    private fun setUpPaymentMethodRecyclerView() {
        findViewById<RecyclerViewEmptySupport>(R.id.payment_method_recycler_view)!!.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider)!!
        dividerItemDecoration.setDrawable(drawable)
        findViewById<RecyclerViewEmptySupport>(R.id.payment_method_recycler_view)!!
                .addItemDecoration(dividerItemDecoration)
    }

    override fun onPaymentTypeSelected(paymentType: PaymentType) {
        when (paymentType) {
            PaymentType.CREDIT_CARD -> {
                startActivityForResult(ActivityUtils.createIntent(this, AddCreditCardActivity::class.java), ADD_CARD_REQUEST)
            }
            PaymentType.PAYPAL -> {
                PayPal.authorizeAccount(braintreeFragment)
            }
            else -> {}

        }
    }

    override fun finishWithResult(finishResult: Boolean) {

        // In edit mode, RESULT_OK is returned whatever finishResult holds. Otherwise the base
        // class decides, and finish runs in both cases.
        val isEditMode = intent.getBooleanExtra(IS_EDIT_MODE, false)
        if (!isEditMode){
            super.finishWithResult(finishResult)
        }else{
            setResult(Activity.RESULT_OK)
        }

        finish()
    }

}
