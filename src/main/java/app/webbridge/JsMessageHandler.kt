/*
 * Routes a page message, given as a handler name and payload, by kind. Kind 0 updates a
 * HomeViewModel, kind 1 passes both strings unchanged to a CategoryFragment's click listener, and
 * other kinds update the cart count on a WebViewActivity.
 */
package app.webbridge

import app.category.CategoryFragment
import com.jalledor.android.ui.webview.WebViewActivity
import app.dialog.PageType

class JsMessageHandler : (String?, String?) -> Unit {

    private val owner: Any
    private val kind: Int

    constructor(owner: Any, rawKind: Int) {
        this.owner = owner
        kind = rawKind
    }

    override fun invoke(handler: String?, msg: String?) {
        when (kind) {
            0 -> {
                val viewModel = owner as HomeViewModel
                // sendData payloads are queued with postValue, postMessage payloads set the home
                // cart count, and other handler names are ignored.
                if (handler == "sendData") {
                    viewModel.pendingEvents.postValue(msg)
                } else if (handler == "postMessage") {
                    // the count follows the colon, e.g. "cart:3"
                    val key = msg?.substringAfter(":")?.toIntOrNull() ?: 0
                    viewModel.cartHelper.updateCartCount(key, PageType.HOME)
                }
                return Unit
            }

            1 -> {
                (owner as CategoryFragment).clickListener?.invoke(handler, msg)
                return Unit
            }

            else -> {
                if (handler == "postMessage") {
                    val key = msg?.substringAfter(":")?.toIntOrNull() ?: 0
                    (owner as WebViewActivity).cartHelper.updateCartCount(key, PageType.PDP)
                }
                return Unit
            }
        }
    }
}
