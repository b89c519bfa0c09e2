package web

import com.jalledor.android.main.home.modern.webview.ModernWebViewActivity
import di.Injector

/** Gives the web page screen its presenter. */
class WebViewModule : Injector.Module<ModernWebViewActivity> {
    override fun inject(target: ModernWebViewActivity) {
        target.presenter = WebViewPresenter()
    }
}
