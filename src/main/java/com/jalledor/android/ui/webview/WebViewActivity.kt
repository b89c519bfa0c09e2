package com.jalledor.android.ui.webview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.dialog.ProgressLoader
import app.links.WebLinkHandler
import app.webbridge.BackPressCallback
import app.webbridge.HomeViewModel
import app.webbridge.WebChromeDispatcher
import app.webbridge.WebMessageBridge
import app.webview.ActivityWebViewClient
import app.ui.common.AppUtils
import com.jalledor.android.databinding.ActivityWebViewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import storelocator.BaseViewActivity

@AndroidEntryPoint
class WebViewActivity : BaseViewActivity() {

    private lateinit var binding: ActivityWebViewBinding

    @Inject
    lateinit var progressLoader: ProgressLoader

    private val viewModel: HomeViewModel by viewModels()

    @Inject
    lateinit var webLinkHandler: WebLinkHandler

    override fun createContentView(): View {
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    fun hideProgressLoader() {
        // The loader is skipped once the activity is finishing or has no window to draw in.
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

            override fun callScan() {
                AppUtils.logMessage("Js called: callScan")

                AppUtils.startScanner(this@WebViewActivity)
            }
        })

        // Page scripts reach the bridge under the name Android, so a page call to callScan opens
        // the scanner. The page must use this same name.
        binding.webView.addJavascriptInterface(jsInterface, "Android")
        binding.webView.webChromeClient = WebChromeDispatcher(this, 1)
        binding.webView.webViewClient = ActivityWebViewClient(this)
        // Handle toolbar back button click
        binding.toolbar.backButton.setOnClickListener { finish() }

        // With no extra_url nothing is loaded, and the loader shown above stays until something
        // hides it.
        val url = intent.getStringExtra("extra_url")

        if (url != null) {
            AppUtils.logMessage("Loading URL: $url")
            binding.webView.loadUrl(url)
        }
        // Registering with this activity as owner ties the callback to its lifecycle, so it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 2))
    }

    override fun onDestroy() {
        if (!isFinishing && window != null) {
            progressLoader.hide()
        }
        super.onDestroy()
    }


}
