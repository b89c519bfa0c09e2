package webclient

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps links inside the web view and tells the screen when a page has finished loading. */
class AppWebViewClient(
    private val context: Context,
    private val onPageLoaded: () -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageLoaded()
    }
}
