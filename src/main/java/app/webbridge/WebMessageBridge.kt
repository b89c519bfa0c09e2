package app.webbridge

import android.webkit.JavascriptInterface

class WebMessageBridge(private val callback: (String, String) -> Unit) {

    /** A callback that also opens the scanner when the page asks for it. */
    interface BridgeListener : (String, String) -> Unit {
        fun callScan()
    }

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

    @JavascriptInterface
    fun callScan() {
        (callback as? BridgeListener)?.callScan()
    }
}
