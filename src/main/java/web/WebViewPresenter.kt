package web

import base.BasePresenter
import com.jalledor.android.main.home.modern.webview.ModernWebViewActivity

/** Presenter of the web page screen: the screen loads its page itself, so it only holds the view. */
class WebViewPresenter : BasePresenter<ModernWebViewActivity>()
