/*
 * Exposes receiveMetaData to page JavaScript and forwards the JSON string unchanged to a
 * MetaDataHandler.
 */
package app.webbridge

import android.webkit.JavascriptInterface

class MetaDataBridge(private val handler: MetaDataHandler) {

    @JavascriptInterface
    fun receiveMetaData(json: String) {
        handler(json)
    }
}
