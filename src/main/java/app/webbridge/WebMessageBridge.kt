package app.webbridge

import android.webkit.JavascriptInterface

class WebMessageBridge(private val callback: (String, String) -> Unit) {

    /**
     * Both methods feed one callback, told apart by the first argument.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        callback("postMessage", data)
    }

    @JavascriptInterface
    fun sendData(data: String) {
        callback("sendData", data)
    }
}
