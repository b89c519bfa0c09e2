/*
 * Shows a web page in a WebView with JavaScript on, taking the URL and an optional title from the
 * intent extras. The page loads only when a network is available; otherwise the no-internet screen
 * replaces this one. Back presses, from the toolbar button or the system, step back through the
 * WebView history before leaving.
 */
package com.jalledor.android.core.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import util.ActivityUtils
import utils.ImageUtils
import ta.CoreViewIds
import ta.LayoutRes
import webclient.AppWebViewClient

class WebViewActivity : AppCompatActivity() {

    /**
     * Nullable so onBackPressed can check it. It is set in onCreate from the layout.
     */
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_core_web_view)
        var extra = ""

        val backBtn = findViewById<ImageView>(CoreViewIds.iv_back)!!
        val pageTitleTV = findViewById<TextView>(CoreViewIds.tv_page_title)!!
        val background = findViewById<ImageView>(CoreViewIds.iv_background)!!
        ImageUtils.loadBackground(background)
        backBtn.setOnClickListener {
            onBackPressed()
        }

        webView = findViewById(CoreViewIds.web_view)
        webView?.setWebViewClient(
            AppWebViewClient(
                this,
                { onPageLoadedInternal() }
            )
        )

        webView?.settings?.javaScriptEnabled = true
        // PAGE_SLUG_KEY holds the full URL passed to loadUrl. The title is shown only when it is
        // non-empty; otherwise the title view keeps its layout visibility.
        if (intent.extras != null) {
            extra = intent.getStringExtra("PAGE_SLUG_KEY")!!
            val title = intent.getStringExtra("PAGE_TITLE_WEB")
            if (title != null && title.length > 0) {
                pageTitleTV.text = title
                pageTitleTV.visibility = View.VISIBLE
            }
        }

        // An empty extra, including the case where no extras were passed, leaves the WebView
        // blank.
        if (!TextUtils.isEmpty(extra)) {
            if (ActivityUtils.isNetworkAvailable(this)) {
                webView?.loadUrl(extra)
            } else {
                openNoInternet()
            }
        }
        // The title is marked as an accessibility heading only below Android P, and only when
        // accessibility is enabled.
        if (ActivityUtils.isAccessibilityEnabled(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewCompat.setAccessibilityHeading(pageTitleTV, true)
        }

    }

    private fun onPageLoadedInternal() {
    }

    private fun openNoInternet() {
        val splashIntent = ActivityUtils.createIntent(this, NoInternetActivity::class.java)
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(splashIntent)
        finish()
    }

    override fun onBackPressed() {
        if (webView!=null&&webView!!.canGoBack()){
            webView?.goBack()
        }else{
            super.onBackPressed()
        }
    }
}
