/*
 * Drives the loading indicators and page-side JavaScript hooks for a WebViewActivity's WebView.
 * onPageStarted shows the shimmer bar, starts its animation and sets window flags that tell page
 * scripts they run inside the Android app. onPageFinished hides the progress loader and the bar,
 * then calls window.android.onUrlChange with the page's current location. The error callbacks only
 * clear the progress loader, so a failed load does not leave it showing.
 */
package app.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jalledor.android.ui.webview.WebViewActivity

class ActivityWebViewClient (val activity: WebViewActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        activity.hideProgressLoader()

        // Stop the shimmer animation, then hide the bar
        val shimmer = activity.binding.shimmerBar.binding.shimmerLayout
        if (shimmer.isShimmerStarted) {
            shimmer.stopShimmer()
        }
        // INVISIBLE rather than GONE keeps the bar's layout space, so the page below does not
        // shift when it hides.
        activity.binding.shimmerBar.visibility = View.INVISIBLE

        val viewModel = activity.viewModel
        // The empty callback discards the script's result; the URL reaches the app only through
        // the onUrlChange call.
        view.evaluateJavascript(
            "javascript:(function() { " + "window.android.onUrlChange(window.location.href); " + " })();",
            { }
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.binding.shimmerBar.visibility = View.VISIBLE

        // Start the shimmer animation only when the bar is attached to a window
        val shimmer = activity.binding.shimmerBar.binding.shimmerLayout
        if (!shimmer.isShimmerStarted && shimmer.isAttachedToWindow) {
            shimmer.startShimmer()
        }

        view?.run {
            val viewModel = activity.viewModel
            evaluateJavascript(
                "javascript:(function() { " +
                        "window.mobileApp5bIsWebView = true; " +
                        "window.mobileApp5bAppVersion = '6.04.03.00'; " +
                        "window.mobileApp5bPlatform = 'Android'; " +
                        " })();",
                { }
            )
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Every load error clears the progress loader, but the shimmer bar is left as it is.
        activity.hideProgressLoader()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        val url = request?.url
        val code = errorResponse?.statusCode ?: 0
        url?.host
        // Only 5xx statuses clear the loader: 503 hides it, while 404 or a missing response (code
        // 0) leaves it unchanged.
        if (code in 500..599) {
            activity.hideProgressLoader()
        }
    }

}
