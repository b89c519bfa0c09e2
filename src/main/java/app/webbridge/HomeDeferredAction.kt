package app.webbridge

import android.content.Intent
import com.jalledor.android.ui.blueshift.BlueshiftAlertActivity
import com.jalledor.android.ui.home.HomeActivity

/** UI operations that are run later on the main thread. */
internal class HomeDeferredAction(private val activity: HomeActivity) {

    /**
     * Clears isCooldownActive so the next action is accepted again.
     */
    fun resetCooldownFlag() : Unit {
        activity.isCooldownActive = false
    }

    fun openAlertsPage() : Unit {
        activity.startActivity(Intent(activity, BlueshiftAlertActivity::class.java))
    }

    /**
     * Scrolls to the offset saved from the web view's scrollY.
     */
    fun restoreScrollPosition() : Unit {
        activity.binding.webView.scrollTo(0, activity.scrollPosition)
    }
}
