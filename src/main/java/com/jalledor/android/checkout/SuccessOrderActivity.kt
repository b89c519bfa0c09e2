/*
 * Shows the confirmation screen after an order is placed. The static start helper puts the order
 * number into the intent, and adds a donation link and image when a philanthropy type is present.
 * The activity reads these extras back on each resume. The order number goes to the injected
 * CheckoutPresenter, which is attached in onCreate and onStart and detached in onStop. Creating
 * the screen also clears a companion flag that is shared with other screens.
 */
package com.jalledor.android.checkout

import analytics.Tracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import base.BaseActivity
import checkout.CheckoutDrawables
import checkout.CheckoutLayouts
import checkout.CheckoutModule
import checkout.CheckoutPresenter
import checkout.CheckoutStrings
import checkout.CheckoutView
import checkout.CheckoutViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.Philanthropy
import di.Injector
import javax.inject.Inject
import navigation.Navigator
import util.ActivityHelper
import util.ActivityUtils

/**
 * Success Order Screen for the Checkout Flow.
 */
class SuccessOrderActivity : BaseActivity(), CheckoutView {

  companion object {

    /** Whether the app's alert may show on the next screens; an order just placed turns it off. */
    var SHOULD_SHOW_AW_ALERT = true

    /**
     * Constructs the intent from the [context] and [completedOrderNumber] and starts the order
     * success screen. Optionally a [philanthropy] will also be provided.
     */
    fun start(
        context: Context,
        completedOrderNumber: String,
        philanthropy: Philanthropy?
    ) {
      val intent = ActivityUtils.createIntent(context, SuccessOrderActivity::class.java)
          .putExtra("completed_order_number", completedOrderNumber)
          .apply {
            // A null philanthropy, or one whose type is null or empty, adds no donation extras, so
            // setupDonationBanner later hides the banner. When the type is set, the link or the
            // image can still be null.
            if (!philanthropy?.type.isNullOrEmpty()) {
              putExtra("donation_link", philanthropy?.link)
              putExtra("donation_image", philanthropy?.images?.donation_banner_for_android)
            }
          }

      context.startActivity(intent)
    }
  }

  @Inject
  lateinit var presenter: CheckoutPresenter

  override fun getLayoutId(): Int {
    return CheckoutLayouts.activity_success_order
  }

  override fun injectDependencies() {
    Injector.inject(this@SuccessOrderActivity, CheckoutModule())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate, so the shared flag is already false for the rest of creation.
    // This class never sets it back to true.
    SHOULD_SHOW_AW_ALERT = false
    super.onCreate(savedInstanceState)
    presenter.attachView(this@SuccessOrderActivity)

    findViewById<Button>(CheckoutViewIds.doneButton)!!.setOnClickListener {
      presenter.onDoneClicked()
    }

    ActivityHelper.configure(this@SuccessOrderActivity)
  }

  override fun onResume() {
    super.onResume()
    Tracker.getInstance().trackPageView(this, "/order_confirmation")
    Tracker.getInstance().trackScreen(getString(CheckoutStrings.success_order_screen_name))

    // Runs on every resume, not only on creation, so the presenter gets the number again each time
    // the screen returns. A missing extra skips the call.
    intent.getStringExtra("completed_order_number")?.let { completedOrderNumber ->
      presenter.loadOrderNumber(completedOrderNumber)
    }

    // The sign-up button is shown only to a guest who is not logged in, and the guest sign-up
    // event is logged only then.
    if (session.isGuestFeatureActive && !session.isLoggedIn) {
      findViewById<Button>(CheckoutViewIds.introButton)!!.visibility = View.VISIBLE
      findViewById<Button>(CheckoutViewIds.introButton)!!.setOnClickListener {
        // If the RETURN_TO_TASK_KEY extra is absent, the value passed on defaults to true.
        IntroActivity.launchWithMessageKey(
            this@SuccessOrderActivity,
            intent.getBooleanExtra(
                "RETURN_TO_TASK_KEY",
                true
            ),
            "checkout"
        )
      }
      Tracker.getInstance().logGuestSignUpShown()
    } else {
      findViewById<Button>(CheckoutViewIds.introButton)!!.visibility = View.GONE
    }

    setupDonationBanner()
  }

  private fun setupDonationBanner() {
    val donationLink = intent.getStringExtra("donation_link")
    val donationImage = intent.getStringExtra("donation_image")

    // The banner needs both the link and the image URL. If either is null or empty, the banner is
    // hidden and no image is requested.
    if (donationLink.isNullOrEmpty() || donationImage.isNullOrEmpty()) {
      findViewById<ImageView>(CheckoutViewIds.donationBanner)!!.visibility = View.GONE
      return
    }

    val options = RequestOptions()
        .placeholder(CheckoutDrawables.fbPlaceholder)

    val imageView = findViewById<ImageView>(CheckoutViewIds.donationBanner)!!

    Glide.with(this)
        .load(donationImage)
        .apply(options)
        .into(imageView)

    imageView.visibility = View.VISIBLE
    imageView.setOnClickListener {
      tracker.logDonationClick()
      Navigator.openLink(this, donationLink)
    }

  }

  override fun onStart() {
    super.onStart()
    // Re-attaches the presenter after onStop detached it. On first launch this follows the attach
    // already made in onCreate.
    presenter.attachView(this@SuccessOrderActivity)
  }

  override fun onPause() {
    super.onPause()
    presenter.pause()
  }

  override fun onStop() {
    presenter.detachView()
    super.onStop()
  }

  override fun showCompletedOrderNumber(completedOrderNumber: String) {
    findViewById<TextView>(CheckoutViewIds.orderNumberText)!!.text =
        getString(CheckoutStrings.orderNumberFormat, completedOrderNumber)
  }

  override fun navigateHome() {
    Navigator.openHome(this, true)
  }

  /**
   * Back opens home in the same way as navigateHome instead of returning into checkout.
   */
  override fun onBackPressed() {
    Navigator.openHome(this, true)
  }

}
