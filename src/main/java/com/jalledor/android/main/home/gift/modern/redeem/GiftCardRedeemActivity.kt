/*
 * Lets the user type a gift card code and redeem it through the presenter, which reports back
 * through showRedeemSuccess. The redeem button rejects an empty field with a shake on the input
 * layout and otherwise passes the text to redeem. On success the screen shows a message built from
 * the best amount the response offers, then clears the field for another code.
 */
package com.jalledor.android.main.home.gift.modern.redeem

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.R
import base.BaseActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.textfield.TextInputLayout
import com.jalledor.android.core.model.GiftCardSuccess
import di.Injector
import giftcard.GiftCardComponent
import giftredeem.GiftCardRedeemPresenter
import giftredeem.GiftCardRedeemView
import javax.inject.Inject
import com.jalledor.android.core.util.PriceFormatter

/**
 * Screen for redeeming a gift card code
 *
 *
 * Implements [GiftCardRedeemView] to insert the implementation details
 * of the MVP pattern.
 *
 */
@SuppressLint("Registered")
class GiftCardRedeemActivity : BaseActivity(), GiftCardRedeemView {
    /**
     * STATIC METHODS
     */
    companion object {
        @JvmStatic
        private fun onRedeemClicked(activity: GiftCardRedeemActivity, view: View) {
            // Only an exactly empty string is refused; a code made of spaces is still sent as
            // typed.
            if (activity.redeemCodeEditText.text.toString() == "") {
                YoYo.with(Techniques.Shake)
                    .playOn(activity.redeemCodeInputLayout)

                return
            }

            activity.presenter.redeem(activity.redeemCodeEditText.text.toString())
        }
    }

    /**
     * INJECTED MEMBERS
     */
    @Inject
    lateinit var presenter: GiftCardRedeemPresenter

    /**
     * UI REFERENCES
     */
    lateinit var redeemCodeInputLayout: TextInputLayout


    lateinit var redeemCodeEditText: EditText

    /**
     * ANDROID LIFECYCLE
     */

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_card_redeem
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the normal back handling, finishAffinity also finishes the activities beneath this
        // one that share its affinity.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        redeemCodeInputLayout = findViewById(R.id.redeem_code_edit_text_container)!!
        redeemCodeEditText = findViewById(R.id.card_code_redeem)!!

        findViewById<Button>(R.id.redeem_btn)!!.setOnClickListener { view -> onRedeemClicked(this, view) }

        // Attached after the views are found, so callbacks into this view can use them.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The toolbar is configured once creation has finished.
        setupToolbar(R.id.toolbar)
    }

    /**
     * REACTIVE METHODS
     */
    override fun showRedeemSuccess(giftCardSuccess: GiftCardSuccess) {
        // Uses the response's formatted_amount first. Without it, the raw amount goes through
        // PriceFormatter, and with neither the message names no amount. Example: amount 25 and no
        // formatted_amount shows PriceFormatter's rendering of "25".
        if (giftCardSuccess.formatted_amount != null) {
            showMessage("You have redeemed a gift card for " + giftCardSuccess.formatted_amount + "!")
        } else if (giftCardSuccess.amount != null) {
            showMessage(
                "You have redeemed a gift card for " + PriceFormatter.format(giftCardSuccess.amount.toString()) + "!"
            )
        } else {
            showMessage("You have redeemed a gift card!")
        }

        // With the field cleared, another tap on redeem without new input is stopped by the empty
        // check.
        redeemCodeEditText.setText("")
    }

    override fun injectDependencies() {
        Injector.inject(this, GiftCardComponent.GiftCardModule())
    }
}
