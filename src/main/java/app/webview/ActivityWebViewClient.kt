package app.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.facebook.shimmer.ShimmerFrameLayout
import com.jalledor.android.core.customviews.ShimmerBarView
import com.jalledor.android.ui.webview.WebViewActivity

/**
 * Drives the activity's progress indicator and shimmer bar from WebView load events, and pushes
 * page-level flags into each loaded page.
 */
class ActivityWebViewClient (val activity: WebViewActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        activity.hideProgress()

        // Stop the shimmer animation, then hide the bar
        val drawable = ((activity.binding.shimmerBar as ShimmerBarView).binding.shimmerLayout as ShimmerFrameLayout).N
        val animator = drawable.valueAnimator
        if (animator != null && animator.isStarted) {
            animator.cancel()
        }
        (activity.binding.shimmerBar as ShimmerBarView).visibility = View.INVISIBLE

        val viewModel = activity.viewModel.value
        // Hands the final URL, after any redirects, to the page's window.android bridge once
        // loading completes.
        view.evaluateJavascript(
            "javascript:(function() { " + "window.android.onUrlChange(window.location.href); " + " })();",
            { }
        )
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        (activity.binding.shimmerBar as ShimmerBarView).visibility = View.VISIBLE

        // Start the shimmer animation only when the drawable is attached to a view
        val drawable = ((activity.binding.shimmerBar as ShimmerBarView).binding.shimmerLayout as ShimmerFrameLayout).N
        val animator = drawable.valueAnimator
        if (animator != null && !animator.isStarted && drawable.callback != null) {
            animator.start()
        }

        view?.run {
            val viewModel = activity.viewModel.value
            // Runs at every navigation start, so each new page receives these flags again.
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
        // Any load error ends the progress indicator.
        activity.hideProgress()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        val url = request?.url
        // A missing response becomes 0, which lies outside the 5xx range.
        val code = errorResponse?.statusCode ?: 0
        url?.host
        // Only server errors end the progress indicator; 4xx responses leave it showing.
        if (code in 500..599) {
            activity.hideProgress()
        }
    }

}
