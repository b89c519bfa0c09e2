/*
 * Collects a recipient name and email for a gift card and hands them to an injected presenter. The
 * presenter uses the activity as its view to shake invalid fields, show an email error, fill in an
 * email address and open payment selection. In onCreate the view is attached before
 * presenter.start() is called last, so any callback start triggers, such as showEmail, finds the
 * layout already in place.
 */
package com.jalledor.android.checkout.giftcard

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.jalledor.android.checkout.R
import com.jalledor.android.checkout.payment.SelectPaymentActivity2
import com.jalledor.android.core.R as CoreR
import com.jalledor.android.core.model.PaymentClientToken
import di.Injector
import giftcard.GiftCardModule
import giftcard.GiftCardRecipientPrintPresenter
import giftcard.GiftCardRecipientPrintView
import javax.inject.Inject

class GiftCardRecipientPrintActivity : BaseActivity(), GiftCardRecipientPrintView {

    @Inject
    lateinit var presenter: GiftCardRecipientPrintPresenter

    lateinit var toolbar: Toolbar

    override fun getLayoutId(): Int = R.layout.activity_print_gift_card

    /**
     * Must run before onCreate uses the presenter, since the lateinit field is unset until then.
     */
    override fun injectDependencies() {
        Injector.inject(this, GiftCardModule())
    }

    /**
     * The email shake targets this screen's own email field id, while the name shake targets the
     * name field id that the email activity also uses.
     */
    override fun shakeEmailField() {
        val shake = YoYo.with(Techniques.Shake)
        shake.playOn(findViewById<View>(R.id.print_recipient_email_field)!!)
    }

    override fun shakeNameField() {
        val shake = YoYo.with(Techniques.Shake)
        shake.playOn(findViewById<View>(R.id.gift_recipient_name_field)!!)
    }

    /**
     * Lets the presenter pre-fill the email field.
     */
    override fun showEmail(email: String) {
        val emailEditText = findViewById<View>(R.id.print_recipient_email_field)!! as EditText
        emailEditText.setText(email)
    }

    override fun showEmailError() {
        val emailEditText = findViewById<View>(R.id.print_recipient_email_field)!! as EditText
        emailEditText.error = getString(CoreR.string.invalid_email)
    }

    override fun openPaymentSelection(paymentClientToken: PaymentClientToken) {
        SelectPaymentActivity2.start(this, true, paymentClientToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById<View>(CoreR.id.toolbar)!! as Toolbar

        val sendToMobileButton = findViewById<View>(R.id.gift_submit_button)!! as Button
        sendToMobileButton.setOnClickListener { this.onSendClicked(it) }

        presenter.attachView(this)

        toolbar.setNavigationIcon(CoreR.drawable.ic_back)
        toolbar.setNavigationOnClickListener { this.onBackClicked(it) }

        val toolbarTitle = toolbar.findViewById<View>(CoreR.id.toolbar_title)!! as TextView
        toolbarTitle.setText(R.string.gift_card_title)

        // Called after attachView and after the views are set up, so presenter callbacks triggered
        // here can reach the fields.
        presenter.start()
    }

    /**
     * Detaches before the base teardown so no callbacks reach the destroyed activity.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    /**
     * Passes the name and email exactly as typed, and the presenter handles validation feedback
     * through the shake and error callbacks.
     */
    private fun onSendClicked(view: View) {
        val name = (findViewById<View>(R.id.gift_recipient_name_field)!! as EditText).text.toString()
        val email = (findViewById<View>(R.id.print_recipient_email_field)!! as EditText).text.toString()
        presenter.submit(name, email)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
