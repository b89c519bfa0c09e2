package webclient

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps links inside the web view and tells the screen when its page can't be loaded (no connection). */
class NoInternetWebViewClient(
    private val context: Context,
    private val onNoInternet: () -> Unit
) : WebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) onNoInternet()
    }
}
