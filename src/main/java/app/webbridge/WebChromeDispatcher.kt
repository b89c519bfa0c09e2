package app.webbridge

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Chrome client by kind: 0 logs page icons to a HomeViewModel; any other kind keeps the defaults. */
class WebChromeDispatcher(private val owner: Any, private val kind: Int) : WebChromeClient() {

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        if (kind == 0) (owner as HomeViewModel).postEvent(LogEvent("onReceivedIcon: ${view?.url}"))
        super.onReceivedIcon(view, icon)
    }
}
