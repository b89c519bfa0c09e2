/*
 * Configures a WebView that hosts the store site and turns its navigation into events for the UI.
 * setupWebView installs a WebViewClient and a WebChromeClient whose callbacks post HomeEvent
 * values, start or stop Firebase Performance traces based on the URL, count page visits in
 * Analytics and copy session cookies into AppConfig. Remote config strings supply the base URL,
 * the force-update flag, the static URLs and the bottom menu, with Gson decoding the JSON lists.
 * Strings that the page sends through the "Android" JavaScript bridge arrive on
 * webMessageLiveData. setupWebView sets both clients and the bridge before it calls loadUrl, so
 * the first page already runs with them.
 */
package com.jalledor.android.ui.home

import performance.FbPerfTrace
import config.Analytics
import config.RemoteConfig
import utils.AppConfig
import utils.CookieStore

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalledor.android.data.model.remoteconfig.BottomMenuModel

import java.net.URL

class HomeViewModel(
  private val remoteConfig: RemoteConfig,
  private val fbPerfTrace: FbPerfTrace,
) : ViewModel() {

  private val eventsLiveData = MutableLiveData<HomeEvent>()
  fun getEventsLiveData(): LiveData<HomeEvent> = eventsLiveData
  private fun postEvent(event: HomeEvent) {
    // setValue must run on the main thread, so this is only called from WebView client callbacks,
    // which run on the UI thread.
    eventsLiveData.value = event
  }

  private val webMessageLiveData = MutableLiveData<String>()
  fun getWebMessageLiveData(): LiveData<String> = webMessageLiveData

  /**
   * Runs from onPageStarted on every navigation, so each new page gets these window flags before
   * its own scripts can read them.
   */
  private fun injectAppInfo(view: WebView?) {
    view?.loadUrl(
      "javascript:(function() { window.mobileApp5bIsWebView = true; window.mobileApp5bAppVersion = '6.03.00.00'; window.mobileApp5bPlatform = 'Android';  })();"
    )
  }

  private fun notifyUrlChange(view: WebView?) {
    view?.loadUrl("javascript:window.android.onUrlChange(window.location.href);")
  }

  private fun reportSessionCookies(url: String) {
    AppConfig.frontasticSession = CookieStore.getCookie("frontastic-session", url).toString()
    AppConfig.nd = CookieStore.getCookie("_nd", url).toString()
    AppConfig.sac = CookieStore.getCookie("_sac", url).toString()
    postEvent(HomeEvent.Log("frontastic-session web: ${AppConfig.frontasticSession}"))
  }

  // region Firebase Performance tracking
  private fun updateTrackingForPage(view: WebView?, isVisible: Boolean) {
    when {
      view?.url?.removeSuffix("/") == AppConfig.baseUrl -> {
        with(fbPerfTrace) {
          when {
            isVisible -> startHomeTrace()
            else -> stopHomeTrace()
          }
        }
      }
      view?.url?.contains("/categories") == true -> {
        with(fbPerfTrace) {
          when {
            isVisible -> startCategoriesTrace()
            else -> stopCategoriesTrace()
          }
        }
      }
      view?.url?.contains("/products") == true -> {
        with(fbPerfTrace) {
          when {
            isVisible -> startProductsTrace()
            else -> stopProductsTrace()
          }
        }
      }
      view?.url?.contains("/cart") == true -> {
        with(fbPerfTrace) {
          when {
            isVisible -> startCartTrace()
            else -> stopCartTrace()
          }
        }
      }
    }
  }
  // endregion

  // Hands links outside the store to the callback; store links other than locations stay in the WebView.
  private fun shouldHandleUrl(host: String, onExternalUrl: ((String) -> Unit)?, url: String): Boolean {
    // Returning true cancels the WebView load. A locations link goes to the callback when one is
    // given and is blocked otherwise. A store host returns false, so the WebView loads the link
    // itself. Any other host goes to the callback, or is blocked when there is none.
    if (host.contains("locations.storefront.example", ignoreCase = true)) {
      if (onExternalUrl == null) return true
    } else {
      if (isStoreHost(host)) return false
      if (onExternalUrl == null) return true
    }
    onExternalUrl(url)
    return true
  }

  private fun isStoreHost(host: String): Boolean {
    val storeHost = "storefront.example"
    // A malformed baseUrl makes URL throw. The resulting null leaves only the storeHost checks in
    // effect.
    val baseHost = runCatching { URL(AppConfig.baseUrl).host }.getOrNull()
    return host.equals(storeHost, ignoreCase = true) ||
      host.endsWith(".$storeHost", ignoreCase = true) ||
      (!baseHost.isNullOrEmpty() && host.equals(baseHost, ignoreCase = true))
  }

  // region remote config
  fun fetchStaticUrls(): List<String>? {
    val staticUrls = remoteConfig.getString("app_static_urls")
    val listType = object : TypeToken<List<String>>() {}.type
    // An empty config string and an empty JSON array both give null. Malformed JSON is not caught
    // here and throws from Gson.
    return if (TextUtils.isEmpty(staticUrls))
      null
    else
      Gson().fromJson<List<String>>(staticUrls, listType)?.takeIf { it.isNotEmpty() }
  }

  fun fetchBottomMenu(): List<BottomMenuModel>? {
    val appBottomMenu = remoteConfig.getString("app_bottom_menu")
    val listType = object : TypeToken<List<BottomMenuModel>>() {}.type
    return if (TextUtils.isEmpty(appBottomMenu))
      null
    else
      Gson().fromJson<List<BottomMenuModel>>(appBottomMenu, listType)?.takeIf { it.size == 5 }
  }

  /**
   * These getters read remote config on every access and do not cache the value.
   */
  val baseUrl: String
    get() = remoteConfig.getString("app_base_url")

  val forceUpdate: String
    get() = remoteConfig.getString("app_force_update")
  // endregion

  fun setupWebView(webView: WebView, urlWebView: String, onExternalUrl: ((String) -> Unit)?) {
    // The client objects below capture these locals, so this navigation state lives per
    // setupWebView call.
    var currentUrl: String? = null
    var orderSent = false
    var countedUrl: String? = null

    webView.webViewClient = WebViewClient()

    // enable javascript for current WebView
    webView.settings.run {
      javaScriptEnabled = true
      loadsImagesAutomatically = true
      loadWithOverviewMode = true
      useWideViewPort = true
      domStorageEnabled = true
      // Removing the marker before appending it keeps it present exactly once, even if the user
      // agent already carried it.
      userAgentString = "${userAgentString.replace("is_5b_mobile_app", "").trim()} is_5b_mobile_app"
      postEvent(HomeEvent.Log(userAgentString))
    }

    webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest,
      ): Boolean {
        val url = request.url.toString()
        val host = request.url.host.orEmpty()

        postEvent(HomeEvent.Log("shouldOverrideUrlLoading: $url"))
        return shouldHandleUrl(host, onExternalUrl, url)
      }

      @Suppress("DeprecatedCallableAddReplaceWith", "override")
      @Deprecated("Deprecated in Java")
      override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
        // A URL that fails to parse leaves an empty host, which shouldHandleUrl treats as a
        // non-store link.
        val host = runCatching { URL(url).host }.getOrNull().orEmpty()

        postEvent(HomeEvent.Log("deprecated shouldOverrideUrlLoading: $url"))
        return shouldHandleUrl(host, onExternalUrl, url)
      }

      override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        postEvent(HomeEvent.Log("doUpdateVisitedHistory: $url"))
        updateTrackingForPage(view, true)
        currentUrl = url
        // Only a change from the last counted URL adds a visit. A reload does not count, but going
        // A, B, A counts three visits.
        if (url != countedUrl) {
          countedUrl = currentUrl
          Analytics.putInt(
            "TOTAL_PAGE_VISIT", Analytics.getInt("TOTAL_PAGE_VISIT") + 1
          )
        }

        // Session cookies are copied only for store or base hosts.
        if (url != null && runCatching { isStoreHost(URL(url).host) }.getOrDefault(false)) {
          reportSessionCookies(url)
        }
        // Each static entry is matched as a substring of the URL, so an entry such as "/help"
        // matches "/help/faq".
        val urls = fetchStaticUrls()?.let { staticArray -> staticArray.filter { url!!.contains(it) } }
        // Checkout returns early, so it gets neither the done-button event nor the history
        // clearing below.
        if (url!!.contains("/checkout")) {
          postEvent(HomeEvent.Button("show_x"))
          return
        }
        when {
          urls?.isNotEmpty() == true -> postEvent(HomeEvent.Button("show_done"))
          else -> postEvent(HomeEvent.Button("hide_done"))
        }

        // Clearing history on the home page means Back cannot return to pages visited before it.
        if (url.removeSuffix("/") == AppConfig.baseUrl) {
          view.clearHistory()
        }
      }

      override fun onPageFinished(view: WebView, url: String) {
        notifyUrlChange(view)
        postEvent(HomeEvent.Log("onPageFinished: $url"))
        updateTrackingForPage(view, false)
        // The order page fires OrderComplete once per load. orderSent blocks repeats until
        // onPageStarted resets it.
        val event = if (url == "${AppConfig.baseUrl}/orders/${AppConfig.userId}") {
          if (orderSent) return
          orderSent = true
          HomeEvent.OrderComplete(url)
        } else {
          HomeEvent.PageLoaded(url)
        }
        postEvent(event)
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        orderSent = false
        injectAppInfo(view)
        postEvent(HomeEvent.Log("onPageStarted: $url"))
      }
    }

    webView.webChromeClient = object : WebChromeClient() {
      override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        postEvent(HomeEvent.Log("onReceivedIcon: ${view?.url}"))
        updateTrackingForPage(view, false)
        super.onReceivedIcon(view, icon)
      }
    }

    // JavascriptInterface methods are called off the main thread, which is why this uses postValue
    // rather than setValue.
    val webviewJsInterface = JsBridge { data ->
      webMessageLiveData.postValue(data)
    }
    webView.addJavascriptInterface(webviewJsInterface, "Android")
    CookieManager.getInstance().acceptCookie()
    // Third-party cookies are allowed only for this WebView instance.
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    // load app in the WebView
    webView.loadUrl(urlWebView)
  }

  fun setCookie(cookieKey: String, url: String, newCookieValue: String) {
    CookieStore.setCookie(cookieKey, url, newCookieValue)
  }

  class JsBridge(private val callback: (String) -> Unit) {
    @JavascriptInterface
    fun sendData(data: String) {
      callback(data)
    }
  }
}
