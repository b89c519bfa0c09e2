/*
 * Exposes onUrlChange to page JavaScript and passes the reported URL unchanged to the listener.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import app.dialog.LambdaAction

class UrlChangeBridge(private val listener: LambdaAction) {

    @JavascriptInterface
    fun onUrlChange(url: String) {
        listener(url)
    }
}
