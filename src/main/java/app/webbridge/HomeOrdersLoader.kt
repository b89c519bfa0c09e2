package app.webbridge

import com.jalledor.android.ui.home.HomeActivity
import app.ui.common.AppUtils

/** Sets the session cookie and loads the orders page in the web view. */
internal class HomeOrdersLoader(private val activity: HomeActivity) {

    suspend fun run() {
        val url = "${AppUtils.baseUrl}/orders/${AppUtils.lastSource}"
        // The session cookie is set before loading so the orders request carries it. The same
        // value also goes out as an extra request header.
        activity.viewModel.cookieHelper.setCookies(AppUtils.baseUrl, mapOf("frontastic-session" to AppUtils.lastId), kotlin.collections.listOf("frontastic-session"))
        activity.binding.webView.loadUrl(url, mapOf("frontastic-session" to AppUtils.lastId))
    }
}
