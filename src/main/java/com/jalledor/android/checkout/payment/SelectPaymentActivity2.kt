/*
 * Runs the checkout screen where the user picks Google Pay, PayPal or credit card, passing each
 * choice to an injected presenter that answers through the PaymentView callbacks. Launch arguments
 * come from URI query parameters or from extras written by start, and readPaymentIntent turns them
 * into PaymentParams.Args before injection. onCreate binds the views, attaches the presenter and
 * gives it a Google Pay PaymentsClient. initBraintree registers the same presenter as a Braintree
 * listener. Google Pay results return through onActivityResult, are parsed from JSON with Gson and
 * handed to presenter.handleGpayResponse.
 */
package com.jalledor.android.checkout.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import c2.BraintreeRequest
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.google.gson.Gson
import com.jalledor.android.checkout.SuccessOrderActivity
import com.jalledor.android.core.model.GpayModelResponse
import com.jalledor.android.core.model.PaymentClientToken
import com.jalledor.android.core.model.PaymentType
import com.jalledor.android.core.model.Philanthropy
import com.jalledor.android.core.model.order.Order
import analytics.Tracker
import javax.inject.Inject
import util.ActivityUtils
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import base.BaseCheckoutActivity
import di.Injector
import sa.PaymentParams
import sa.PaymentPresenter
import sa.PaymentView
import sa.SelectPaymentPresenter
import ta.ConfigStrings
import ta.CoreViewIds
import ta.LayoutRes
import logging.Logger
import com.braintreepayments.api.BraintreeFragment
import y1.BraintreeHelper
import ya.GoogleClientApi
import ya.GoogleEnvironment

class SelectPaymentActivity2 : BaseCheckoutActivity(), PaymentView {
    lateinit var googlePayButton: AppCompatImageButton

    lateinit var paypalButton: AppCompatImageButton

    lateinit var creditCardButton: AppCompatButton

    lateinit var toolbarTitleText: TextView

    lateinit var toolbar: Toolbar

    lateinit var toolbar_back: ImageView

    /**
     * Null until onOrderLoaded runs, and then passed on to SuccessOrderActivity, so a success
     * screen opened before any order loads gets null here.
     */
    private var philanthropy: Philanthropy? = null

    // Google Pay  fields
    private var paymentClient: PaymentsClient? = null
    /**
     * Matched in onActivityResult only, unlike loadPaymentRequestCode, which loadPaymentData also
     * passes to AutoResolveHelper so the result can be routed back.
     */
    private val googlePayRequestCode = 1001
    private val loadPaymentRequestCode = 1313

    /**
     * Assigned only in initBraintree, and only when BraintreeFragment.newInstance does not throw,
     * so it must not be read before that succeeds.
     */
    private lateinit var braintreeFragment: BraintreeFragment

    @Inject
    lateinit var mgoogleClientAPI: GoogleClientApi

    @Inject
    lateinit var presenter: PaymentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! assertions make onCreate fail fast if the layout from getLayoutId lacks any of
        // these ids.
        googlePayButton = findViewById(CoreViewIds.google_pay_button)!!
        paypalButton = findViewById(CoreViewIds.pay_pal_button)!!
        creditCardButton = findViewById(CoreViewIds.credit_card_button)!!
        toolbarTitleText = findViewById(CoreViewIds.toolbar_title_text)!!
        toolbar = findViewById(CoreViewIds.toolbar)!!
        toolbar_back = findViewById(CoreViewIds.toolbar_back)!!

        googlePayButton.setOnClickListener {
            presenter.selectPaymentType(PaymentType.GOOGLE_PAY)
        }

        creditCardButton.setOnClickListener {
            presenter.selectPaymentType(PaymentType.CREDIT_CARD)
        }

        paypalButton.setOnClickListener {
            presenter.selectPaymentType(PaymentType.PAYPAL)
        }
        // Relies on presenter already being injected by this point, since the click listeners
        // above and attachView both use it.
        presenter.attachView(this)
        toolbar_back.setOnClickListener(View.OnClickListener { onBackPressed() })
        toolbarTitleText.textSize = 19F
        toolbarTitleText.setText(ConfigStrings.select_payment_title)
        // Tablets on API levels below 28 mark the title as an accessibility heading through
        // ViewCompat; other devices skip this.
        if (ActivityUtils.isTablet(this) && Build.VERSION.SDK_INT < 28) {
            ViewCompat.setAccessibilityHeading(toolbarTitleText, true)
        }

        mgoogleClientAPI.connect(this)
        // The client's environment comes from GoogleEnvironment.get(), and the same client
        // instance is shared with the presenter by the cast below. That cast throws
        // ClassCastException if the injected presenter is not a SelectPaymentPresenter.
        paymentClient = Wallet.getPaymentsClient(
                this,
                Wallet.WalletOptions.Builder()
                        .setEnvironment(GoogleEnvironment.get())
                        .build()
        )

        (presenter as SelectPaymentPresenter).setPaymentClient(paymentClient)
    }

    override fun onDestroy() {
        // The presenter is detached before the base teardown, so it stops calling back into a view
        // that is being destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
        Tracker.getInstance().trackScreen(this.getString(ConfigStrings.select_payment_screen_name))
    }

    /**
     * Injection is driven entirely by the launch arguments that readPaymentIntent parses.
     */
    override fun injectDependencies() = readPaymentIntent()

    override fun getLayoutId(): Int {
        return LayoutRes.activity_select_payment
    }

    // Braintree options
    override fun initBraintree(paymentClientToken: PaymentClientToken) {
        val clientToken = paymentClientToken.clientToken
        try {
            // If the token is rejected, InvalidArgumentException is caught and only logged, so no
            // authorize request is sent and the screen stays as it is.
            braintreeFragment = BraintreeFragment.newInstance(this, clientToken)
            braintreeFragment.addListener(presenter as SelectPaymentPresenter)

            val request = BraintreeRequest().apply {
                setMethod("authorize")
                setSecure(true)
            }

            BraintreeHelper.perform(braintreeFragment, request)
        } catch (e: InvalidArgumentException) {
            Logger.d(e)
        }
    }

    // Payment option data
    override fun onPaymentTypeSelected(type: PaymentType) {

        // Each supported type is stored in session before the presenter hears about it. Google Pay
        // also reconnects the client API and asks the presenter to load Google Pay, and any other
        // type is ignored.
        when (type) {
            PaymentType.PAYPAL -> {
                session.paymentType = PaymentType.PAYPAL
                presenter.onPaymentTypeChosen(this, PaymentType.PAYPAL)
            }
            PaymentType.GOOGLE_PAY -> {
                session.paymentType = PaymentType.GOOGLE_PAY
                presenter.onPaymentTypeChosen(this, PaymentType.GOOGLE_PAY)
                mgoogleClientAPI.connect(this)
                presenter.loadGooglePay()
            }
            PaymentType.CREDIT_CARD -> {
                session.paymentType = PaymentType.CREDIT_CARD
                presenter.onPaymentTypeChosen(this, PaymentType.CREDIT_CARD)
            }
            else -> {
            }
        }
    }

    override fun onOrderLoaded(order: Order) {
        // The order number is saved in session and the philanthropy data is kept for
        // openSuccessScreen.
        orderPresenter.onOrderLoaded(order, session.sessionToken)
        session.currentOrderNumber = order.number
        philanthropy = order.philanthropy
    }

    override fun openSuccessScreen(orderNumber: String) {
        SuccessOrderActivity.start(this, orderNumber, philanthropy)
    }

    override fun setGooglePayVisible(show: Boolean) {
        googlePayButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun loadPaymentData(request: PaymentDataRequest) {
        // Throws if called before onCreate has created paymentClient. AutoResolveHelper shows the
        // Google Pay sheet if needed and reports back under loadPaymentRequestCode.
        AutoResolveHelper.resolveTask(paymentClient!!.loadPaymentData(request), this, loadPaymentRequestCode)
    }

    override fun readPaymentIntent() {
        var isGiftCardFlow: Boolean
        var braintreeToken: String
        var paymentMethodId: Int

        val data = intent.data
        // Query parameters take priority over extras when the URI has any. For example, the query
        // "BRAINTREE_TOKEN_EXTRA_KEY=abc&PAYMENT_METHOD_ID_EXTRA_KEY=7" yields gift-card flow
        // false, token "abc" and id 7. A missing token or id throws here, and a non-numeric id
        // makes Integer.valueOf throw NumberFormatException.
        if (data != null && !data.queryParameterNames.isEmpty()) {
            isGiftCardFlow = data.getBooleanQueryParameter("IS_GIFT_CARD_FLOW", false)
            braintreeToken = data.getQueryParameter("BRAINTREE_TOKEN_EXTRA_KEY")!!
            paymentMethodId = Integer.valueOf(data.getQueryParameter("PAYMENT_METHOD_ID_EXTRA_KEY")!!)
        } else {
            isGiftCardFlow = intent.getBooleanExtra("IS_GIFT_CARD_FLOW", false)
            // A missing token extra becomes the text "null" through toString(), and a missing
            // method id becomes -1.
            braintreeToken = intent.getStringExtra("BRAINTREE_TOKEN_EXTRA_KEY").toString()
            paymentMethodId = intent.getIntExtra("PAYMENT_METHOD_ID_EXTRA_KEY", -1)
        }
        val args = PaymentParams.Args(isGiftCardFlow, braintreeToken, paymentMethodId)
        Injector.inject(this, args)
    }

    private fun handlePaymentData(paymentData: PaymentData) {
        Tracker.getInstance().trackPageView(this, "/payment")
        // The wallet response is serialised to JSON and mapped onto GpayModelResponse with Gson
        // before being given to the presenter.
        val json = paymentData.toJson()
        val gpayResponse = Gson().fromJson(json, GpayModelResponse::class.java)

        presenter.handleGpayResponse(gpayResponse)
    }

    private fun handleError(code: Int) {
        Logger.log("gpay -->  handleError $code")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The error code falls back to -1 when data is null or carries no wallet error extra.
        Logger.log("gpay --> onActivityResult $requestCode, $resultCode")
        // retrieve the error code, if available
        val error = data?.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1)
                ?: -1
        when (requestCode) {
            googlePayRequestCode -> when (resultCode) {
                RESULT_OK ->
                    data?.let {
                        Logger.log("gpay --> onActivityResult maskedWallet sucess $it")
                    }
                RESULT_CANCELED -> {
                }
                else -> {
                    Logger.log("gpay --> onActivityResult handleError $error")
                    handleError(error)
                }
            }
            // Results under request code 1 are treated as errors whatever their resultCode is.
            1 -> handleError(error)
            // Only RESULT_OK with a non-null intent and parsable PaymentData reaches
            // handlePaymentData. Every other outcome is only logged.
            loadPaymentRequestCode -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Logger.log("gpay --> onActivityResult LOAD_PAYMENT RESULT_OK $resultCode")
                    data?.let {
                        val paymentData = PaymentData.getFromIntent(it)
                        paymentData?.let { response ->
                            handlePaymentData(response)
                        }
                    }
                }
                Activity.RESULT_CANCELED -> // The user cancelled the payment attempt
                    Logger.log("gpay --> onActivityResult LOAD_PAYMENT RESULT_CANCELED $resultCode")
                // error result of the payment task
                1 -> {
                    // Log the status for debugging
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    // getStatusFromIntent reads the failure status that the wallet task placed in
                    // the result intent.
                    Logger.log("gpay --> onActivityResult LOAD_PAYMENT RESULT_ERROR $status")
                }
                else -> {
                    Logger.log("gpay --> onActivityResult LOAD_PAYMENT else $resultCode")
                }
            }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Writes the same three extra keys that readPaymentIntent reads in its extras branch,
         * converting paymentMethodId to Int to match getIntExtra.
         */
        fun start(context: Context, isGiftCardFlow: Boolean, paymentClientToken: PaymentClientToken) {
            val intent = ActivityUtils.createIntent(context, SelectPaymentActivity2::class.java)
            intent.putExtra("IS_GIFT_CARD_FLOW", isGiftCardFlow)
            intent.putExtra("PAYMENT_METHOD_ID_EXTRA_KEY", paymentClientToken.paymentMethodId.toInt())
            intent.putExtra("BRAINTREE_TOKEN_EXTRA_KEY", paymentClientToken.clientToken)
            context.startActivity(intent)
        }
    }
}
