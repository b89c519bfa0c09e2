/*
 * Links a page's life in the web view to events on the HomeViewModel, each posted through
 * postEvent. The four constructor values are shared with whoever creates the client. loadingFlag
 * pairs each onPageStarted with at most one CloseEvent in onPageFinished. lastUrl keeps a URL seen
 * twice in a row from posting a second UrlChangeEvent, while pageUrl takes every URL.
 */
package app.webbridge

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.common.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

/**
 * The web home's client: page flags at each start, URL and toolbar events as history changes,
 * close events when a page finishes, and links outside the allowed hosts handed out.
 */
class WebViewNavigationClient(
    private val loadingFlag: Ref.BooleanRef,
    private val viewModel: HomeViewModel,
    private val pageUrl: Ref.ObjectRef<String>,
    private val lastUrl: Ref.ObjectRef<String>,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        viewModel.postEvent(LogEvent("shouldOverrideUrlLoading: $url"))
        // False lets the web view load the page itself. A URL with no host fails isAllowedHost, so
        // it is handed out as a notice like any outside link.
        if (viewModel.isAllowedHost(url)) return false
        viewModel.postEvent(ShowNoticeEvent(url))
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Cleared by the first onPageFinished that follows, so a page that reports finishing twice
        // closes the loader only once.
        loadingFlag.element = true
        view?.evaluateJavascript(
            "javascript:(function() { window.mobileApp5bIsWebView = true; window.mobileApp5bAppVersion = '6.04.03.00'; window.mobileApp5bPlatform = 'Android';  })();",
            null
        )
        viewModel.postEvent(LogEvent("onPageStarted: $url"))
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        viewModel.postEvent(LogEvent("doUpdateVisitedHistory: $url"))
        if (url == null) return
        pageUrl.element = url
        // Loading a.com/x, then a.com/x again, posts one UrlChangeEvent; pageUrl is still set both
        // times.
        if (url != lastUrl.element) {
            lastUrl.element = url
            viewModel.postEvent(UrlChangeEvent(url))
        }
        // Checkout pages show the close button; the pages listed in app_static_urls show "done".
        if (url.contains("/checkout")) {
            // Returning here means a checkout URL never reaches the home-page history clearing
            // below.
            viewModel.postEvent(ButtonStateEvent("show_x"))
            return
        }
        val staticUrls = viewModel.remoteConfig.getConfigValue("app_static_urls")
        // An empty config value gives null, and every non-checkout page then gets "hide_done".
        val statics: List<String>? = if (TextUtils.isEmpty(staticUrls)) null
            else Gson().fromJson(staticUrls, object : TypeToken<List<String>>() {}.type)
        // Matching is by substring: with ["/help"], a URL ending in /help/faq shows "done".
        if (statics?.any { url.contains(it) } == true) {
            viewModel.postEvent(ButtonStateEvent("show_done"))
        } else {
            viewModel.postEvent(ButtonStateEvent("hide_done"))
        }
        // Back from the home page leaves the app, so its history is dropped.
        if (url.removeSuffix("/") == AppUtils.baseUrl) {
            view.clearHistory()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        view.evaluateJavascript("javascript:window.android.onUrlChange(window.location.href);", null)
        viewModel.postEvent(LogEvent("onPageFinished: $url"))
        if (loadingFlag.element) {
            loadingFlag.element = false
            viewModel.postEvent(CloseEvent)
        }
    }
}
