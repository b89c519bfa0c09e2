/*
 * Hosts a FeaturedShopsFragment in the root frame and picks the featured page to show from the
 * path of the launching deep link. onCreate attaches the presenter, then runs onNewIntent on the
 * launch intent so that featuredSlug is set before the fragment is built from it. A restored
 * activity skips building the fragment. Each new intent also logs an app or web open from its
 * SOURCE extra, and onResume logs a featured event while a slug is known.
 */
package com.jalledor.android.main.home.modern.shops

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.jalledor.android.core.intro.IntroActivity

import featured.FeaturedShopsFragment
import featured.FeaturedShopsModule
import featured.FeaturedShopsPresenter
import featured.FeaturedShopsView

import navigation.Navigator

import util.ActivityUtils

import di.Injector

import res.R

import base.BaseActivity

import analytics.Tracker

import javax.inject.Inject

class FeaturedShopsMainActivity : BaseActivity(), FeaturedShopsView {

  @field:Inject
  lateinit var presenter: FeaturedShopsPresenter

  /**
   * Holds the text after "featured/" in the link path; for example "/shops/featured/summer" gives
   * "summer". It stays null when the path has no "/featured/".
   */
  private var featuredSlug: String? = null

  private var featuredTag: String? = null

  lateinit var frameContainer: FrameLayout
  lateinit var shareButton: AppCompatImageView
  lateinit var backButton: ImageView
  lateinit var cartCounter: AppCompatTextView

  override fun getLayoutId() = R.layout.featured_shops_main

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    presenter.attachView(this)
    // This must run before the fragment transaction below, because that transaction passes
    // featuredSlug to the fragment.
    onNewIntent(intent)
    frameContainer = findViewById(R.id.root)!!
    shareButton = findViewById(com.jalledor.android.core.R.id.share_icon)!!
    backButton = findViewById(com.jalledor.android.core.R.id.back_button)!!
    cartCounter = findViewById(com.jalledor.android.core.R.id.cart_counter)!!

    shareButton.visibility = View.GONE

    backButton.setOnClickListener { onBackPressed() }
    // The cart counter leads to onShareClick, which opens home when the session is logged in and
    // otherwise opens the intro screen with message id 2.
    cartCounter.setOnClickListener { onShareClick() }

    // A restored activity already holds the fragment that Android brings back.
    if (savedInstanceState != null) return
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    fragmentTransaction.add(
        frameContainer.id,
        FeaturedShopsFragment.newInstance(featuredSlug, null, null, null, null, true),
        FeaturedShopsFragment()::class.java.simpleName
    )
    fragmentTransaction.commit()
  }

  private fun parseFeaturedSlug(intentData: Uri?) {
    val intentDataPath = intentData?.path
    if (intentDataPath != null && intentDataPath.contains("/featured/")) {
      featuredSlug = intentDataPath.substringAfter("featured/")
      featuredTag = intentDataPath.substringAfter("featured/")
    }
  }

  protected fun onShareClick() {
    if (session.isLoggedIn) {
      Navigator.openHome(this, false)
    } else {
      IntroActivity.launchWithMessageResId(this, 2)
    }
  }

  override fun onNewIntent(rawIntent: Intent?) {
    super.onNewIntent(rawIntent)
    if (rawIntent?.dataString != null) {
      parseFeaturedSlug(rawIntent.data)
    }

    // Only intents that carry extras are tracked; a SOURCE of "APP" counts as an app open, and any
    // other or absent value counts as a web open.
    if (rawIntent?.extras != null) {
      val source = rawIntent.extras!!.getString("SOURCE")
      if (source == "APP") {
        Tracker.trackAppOpen()
      } else {
        Tracker.trackWebOpen()
      }
    }
  }

  override fun injectDependencies() {
    Injector.inject(this, FeaturedShopsModule())
  }

  override fun onDestroy() {
    presenter.detachView()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    presenter.pause()
  }

  override fun onResume() {
    super.onResume()
    // Nothing is logged for a null or empty slug; otherwise the event name is built from the tag,
    // for example "featured_summer".
    if (!featuredSlug.isNullOrEmpty()) {
      Tracker.getInstance().trackEvent("featured_" + featuredTag)
    }
  }
}
