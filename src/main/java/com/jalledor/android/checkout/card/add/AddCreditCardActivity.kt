/*
 * Shows a checkout payment page in a WebView so the user can add a credit card, and turns the
 * page's redirects into presenter calls and screen results. onCreate binds the views, attaches the
 * presenter and then calls setupWebView. setupWebView installs a client that shows loading while a
 * page loads, clears cookies, and loads the page with headers from buildHeaders. handleRedirect
 * checks each navigation: success=1 tells the presenter the card was added, and an error parameter
 * shows an error and closes the screen after a delay. The presenter is paused in onPause and
 * detached in onDestroy.
 */
package com.jalledor.android.checkout.card.add

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.BaseCheckoutActivity
import checkout.CheckoutLayouts
import checkout.CheckoutStrings
import checkout.CheckoutViewIds
import core.ConfigStrings
import core.CoreViewIds
import creditcard.CheckoutModule
import creditcard.CreditCardPresenter
import creditcard.CreditCardView
import di.Injector
import javax.inject.Inject
import session.UserSession
import analytics.Tracker
import util.ActivityUtils

/**
 * Activity class for load Credit card web page
 */
class AddCreditCardActivity : BaseCheckoutActivity(), CreditCardView {

    @Inject lateinit var userSession: UserSession
    @Inject lateinit var presenter: CreditCardPresenter
    /**
     * These view fields are assigned in onCreate, so reading them any earlier throws for an
     * uninitialized lateinit.
     */
    lateinit var toolbarTitleText: TextView
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: ImageView
    lateinit var creditCardWebView: WebView

    companion object {
        /**
         * Starts the screen with an intent that carries no extras.
         */
        fun launch(context: Context) =
            context.startActivity(ActivityUtils.createIntent(context, AddCreditCardActivity::class.java))
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        creditCardWebView.webViewClient = object : WebViewClient() {
            // Hides the loading indicator that onPageStarted showed for the same load.
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d("ModernError finished", url.toString())
                hideLoading()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.d("ModernError started", url.toString())
                showLoading()
                super.onPageStarted(view, url, favicon)
            }

            // Every navigation goes through handleRedirect, which claims only success or error
            // results. Other navigations reach the log and super call below.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (handleRedirect(request?.url)) {
                    return true
                }
                Log.d("ModernError override", request?.url.toString())
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        // The payment page needs JavaScript and DOM storage turned on before loadUrl runs.
        creditCardWebView.settings.javaScriptEnabled = true
        creditCardWebView.settings.domStorageEnabled = true
        // Cookie removal runs asynchronously, and its callback only logs whether any cookies were
        // removed.
        CookieManager.getInstance().removeAllCookies {
            logCookieRemoval(it)
        }

        creditCardWebView.loadUrl("https://${getString(ConfigStrings.host)}/mobile_checkout/payment",
            buildHeaders())
    }

    fun handleRedirect(uri: Uri?): Boolean {
        // For a null uri the chain yields null, and Kotlin's nullable equals returns false, so
        // there is no success. For example, success=1 is a success, but success=0 or a missing
        // parameter is not.
        val hasSuccess = uri?.getQueryParameter("success").equals("1")
        if (hasSuccess) {
            hideLoading()
            presenter.onCardAdded()
        }
        // Only the presence of the name matters, so a URL ending in ?error with no value still
        // counts as an error.
        val hasError = uri?.queryParameterNames?.contains("error")
        if(hasError != null && hasError) {
            hideLoading()
            onPaymentFailed()
        }

        // This returns true only for a success or error result, so the WebView follows other
        // links and redirects itself.
        return hasSuccess || hasError == true
    }

    override fun onPaymentSucceeded() {
        // Closes the screen after passing false to setResultStatus in the base activity.
        super.setResultStatus(false)
        finish()
    }

    override fun onPaymentFailed() {
        showError("payment error", "something went wrong, try again")
        // Keeps the error visible for 2500 ms on the main thread, then finishes the activity.
        Handler(Looper.getMainLooper()).postDelayed({ closeActivity(this) }, 2500)
    }

    private fun closeActivity(activity: AddCreditCardActivity) {
        activity.finish()
    }

    private fun logCookieRemoval(roasted: Boolean?) {
        Log.d("ModernError", "cookies removed: $roasted")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is used right after super.onCreate, so dependency injection must have filled
        // it by this point.
        presenter.attachView(this)
        toolbarTitleText = findViewById(CoreViewIds.toolbarTitleText)!!
        toolbar = findViewById(CoreViewIds.toolbar)!!
        toolbarBack = findViewById(CoreViewIds.toolbarBack)!!
        creditCardWebView = findViewById(CheckoutViewIds.creditCardWebView)!!
        toolbarBack.setOnClickListener { handleBackClick(this,it) }
        toolbarTitleText.setText(CheckoutStrings.add_credit_card_title)
        creditCardWebView.visibility = View.VISIBLE
        // This call has to come after creditCardWebView is assigned above, because setupWebView
        // sets its client and settings.
        setupWebView()
    }

    private fun handleBackClick(addCreditCardActivity: AddCreditCardActivity, view: View?) {
        addCreditCardActivity.onBackPressed()
    }

    private fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // A guest who is not logged in sends the order token, or an empty string when it is null.
        // Everyone else sends the session token.
        if (session.isGuestFeatureActive && !session.isLoggedIn) {
            headers["x-spree-order-token"] = session.sessionGuestToken ?: ""
        } else {
            headers["x-spree-token"] = session.sessionToken
        }
        headers["x-app-type"] = "android"
        return headers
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

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only on first creation.
        Tracker.getInstance().trackScreen(getString(CheckoutStrings.add_credit_card_screen_name))
    }

    override fun getLayoutId(): Int {
        return CheckoutLayouts.addCreditCard
    }

    override fun injectDependencies() {
        Injector.inject(this, CheckoutModule.Builder())
    }
}
