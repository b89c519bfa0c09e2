/*
 * Wraps a URLSpan in a ClickableSpan so that clicking the linked text passes the span's URL to the
 * given callback.
 */
package app.ui.common

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class LinkSpan(
    private val callback: (String) -> Unit, // receives the clicked link's URL
    private val span: android.text.style.URLSpan,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url: String = span.getURL()
        callback.invoke(url)
    }
}
