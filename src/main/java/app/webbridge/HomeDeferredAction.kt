package app.webbridge

import android.content.Intent
import com.jalledor.android.ui.blueshift.BlueshiftAlertActivity
import com.jalledor.android.ui.home.HomeActivity

/** UI operations that are run later on the main thread; as a Runnable, kind picks one in written order. */
internal class HomeDeferredAction(private val activity: HomeActivity, private val kind: Int = 0) : Runnable {

    override fun run() {
        when (kind) {
            0 -> resetCooldownFlag()
            1 -> openAlertsPage()
            else -> restoreScrollPosition()
        }
    }

    /**
     * Clears the first back press, so the next one arms the exit again.
     */
    fun resetCooldownFlag() : Unit {
        activity.hasDeepLink = false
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
