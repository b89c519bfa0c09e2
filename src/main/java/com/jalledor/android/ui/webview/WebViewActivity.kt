/*
 * Shows the page named by the extra_url intent extra in a WebView and bridges it to native code.
 * onCreate shows the progress loader and lets the view model configure the WebView. It exposes a
 * JavaScript object named Android, whose callScan opens the scanner and whose other messages go to
 * JsMessageHandler. It also attaches the chrome, page and back-press handlers. The loader is shown
 * here and dismissed in onDestroy, and hideProgressLoader hides it in between.
 */
package com.jalledor.android.ui.webview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.di.AppComponent
import app.dialog.ProgressLoader
import app.webbridge.BackPressCallback
import app.webbridge.CartCounter
import app.webbridge.HomeViewModel
import app.webbridge.JsMessageHandler
import app.webbridge.WebChromeDispatcher
import app.webbridge.WebMessageBridge
import app.webview.ActivityWebViewClient
import app.ui.common.AppUtils
import app.bootstrap.RemoteConfigManager
import com.jalledor.android.databinding.ActivityWebViewBinding
import storelocator.BaseViewActivity

class WebViewActivity : BaseViewActivity() {

    lateinit var binding: ActivityWebViewBinding

    lateinit var progressLoader: ProgressLoader

    val viewModel: HomeViewModel by viewModels()

    /** The page's cart count, shared with Home. */
    val cartHelper = CartCounter

    /**
     * The isInitialized check makes repeated calls no-ops, so the loader is fetched once and the
     * same instance is used from then on.
     */
    override fun initViews() {
        if (!::progressLoader.isInitialized) {
            val component = generatedComponent() as AppComponent
            remoteConfig = component.singletonComponent.remoteConfigManager.get() as RemoteConfigManager
            progressLoader = component.progressLoaderProvider.get() as ProgressLoader
        }
    }

    override fun createContentView(): View {
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Skips hiding once the activity is finishing or has no window, which leaves teardown to
     * onDestroy.
     */
    fun hideProgressLoader() {
        if (!isFinishing && window != null) {
            progressLoader.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFinishing && window != null) {
            progressLoader.show()
        }
        binding.webView.setBackgroundColor(Color.WHITE)
        viewModel.configureWebView(binding.webView)

        val jsInterface = WebMessageBridge(object : WebMessageBridge.BridgeListener {

            // Page messages other than callScan update the cart count of the page.
            override fun invoke(handler: String, msg: String) = JsMessageHandler(this@WebViewActivity, 2)(handler, msg)

            override fun callScan() {
                AppUtils.logMessage("Js called: callScan")

                AppUtils.startScanner(this@WebViewActivity)
            }
        })

        binding.webView.addJavascriptInterface(jsInterface, "Android")
        binding.webView.webChromeClient = WebChromeDispatcher(this, 1)
        binding.webView.webViewClient = ActivityWebViewClient(this)
        // Handle toolbar back button click
        binding.toolbar.backButton.setOnClickListener { finish() }

        val url = intent.getStringExtra("extra_url")

        // Without the extra nothing loads, and the loader stays shown until hideProgressLoader
        // runs.
        if (url != null) {
            AppUtils.logMessage("Loading URL: $url")
            binding.webView.loadUrl(url)
        }
        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 2))
    }

    override fun onDestroy() {
        if (window != null) {
            progressLoader.dismiss()
        }
        super.onDestroy()
    }


}
