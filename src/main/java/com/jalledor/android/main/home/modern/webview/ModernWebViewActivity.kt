/*
 * Displays the URL passed under PAGE_SLUG_KEY in a WebView with JavaScript enabled, and keeps
 * session.selectedTab in step with it: 4 while the store locations URL is shown, 10 otherwise.
 * isStoreLocationsPage is set on each load and on each back step, and onResume writes the matching
 * tab. Back presses walk the web history first and close the task's activities once the history is
 * empty.
 */
package com.jalledor.android.main.home.modern.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.LinearLayoutCompat

import com.jalledor.android.core.R

import util.ActivityUtils

import web.WebViewModule
import web.WebViewPresenter

import di.Injector

import webclient.NoInternetWebViewClient

import base.BaseActivity

import javax.inject.Inject

@SuppressLint("Registered")
class ModernWebViewActivity : BaseActivity() {

  @field:Inject
  lateinit var presenter: WebViewPresenter

  lateinit var webView: WebView

  private var loadingLayout: LinearLayoutCompat? = null
  private var pageUrl: String = ""

  private var isStoreLocationsPage = false

  override fun injectDependencies() {
    Injector.inject(this, WebViewModule())
  }

  override fun getLayoutId() = R.layout.modern_web_view

  override fun onBackPressed() {
    if (webView.canGoBack()) {
      // The list is copied before goBack, so currentIndex still points at the page being left and
      // index minus one is the page being returned to. An empty original URL leaves the flag
      // unchanged.
      val history = webView.copyBackForwardList()
      webView.goBack()
      history.getItemAtIndex(history.currentIndex - 1)?.originalUrl.takeUnless { TextUtils.isEmpty(it) }
          ?.apply { isStoreLocationsPage = this == "https://locations.store.example/" }

      if (isStoreLocationsPage) {
        session.selectedTab = 4
        super.onResume()
      } else {
        session.selectedTab = 10
        super.onResume()
      }
    } else {
      super.onBackPressed()
      // finishAffinity also finishes the activities below this one in the task that share its
      // affinity.
      finishAffinity()
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    webView = findViewById(R.id.web_view)!!
    presenter.attachView(this)

    webView.webViewClient = NoInternetWebViewClient(this, ::onNoInternetListener)
    webView.settings.javaScriptEnabled = true

    loadingLayout = findViewById(R.id.loading_layout)
    loadingLayout?.visibility = View.GONE

    // When offline, no page is loaded and an error message is shown instead.
    if (ActivityUtils.isNetworkAvailable(this)) {
      loadPage(intent)
    } else {
      showNoInternet()
    }
  }

  private fun loadPage(intent: Intent?) {
    if (intent != null) {
      // This throws when the extra is missing, which start always supplies. An empty URL loads
      // nothing and keeps the previous flag.
      this.pageUrl = intent.getStringExtra("PAGE_SLUG_KEY")!!
    }

    if (!TextUtils.isEmpty(pageUrl)) {
      isStoreLocationsPage = this.pageUrl == "https://locations.store.example/"
      webView.loadUrl(pageUrl)
    }
  }

  private fun onNoInternetListener() {
  }

  private fun showNoInternet() {
    showError("No internet connection or server is unavailable")
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    loadPage(intent)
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
    // The tab is written before super.onResume runs, both here and in the back-press path.
    if (isStoreLocationsPage) {
      session.selectedTab = 4
    } else {
      session.selectedTab = 10
    }

    super.onResume()
  }

  companion object {

    fun start(context: Context, url: String) {
      val intent = ActivityUtils.createIntent(context, ModernWebViewActivity::class.java)
      intent.putExtra("PAGE_SLUG_KEY", url)
      context.startActivity(intent)
    }
  }
}
