package app.analytics

import android.content.Context
import android.os.Bundle
import app.location.AnalyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Sends the app's analytics events to Firebase Analytics; the reporter posts them to the backend. */
class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val reporter: AnalyticsReporter,
    private val context: Context,
) {

    // ---- onboarding opt-in events ----

    /** A step's approve or decline link: the step title and the label the user pressed. */
    fun logApproval(eventName: String, parentTitle: String, action: String) {
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            putString("parent_title", parentTitle)
            putString("action", action)
        })
    }

    /** The answer to an opt-in prompt (permission, location accuracy, e-mail sign-up). */
    fun logOptInOut(eventName: String, parentTitle: String, helpDialogText: String, optionAction: String, optionResult: Int) {
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            putString("parent_title", parentTitle)
            putString("help_dialog_text", helpDialogText)
            putString("option_action", optionAction)
            putInt("option_result", optionResult)
        })
    }

    /** Whether the user receives push notifications, kept as a user property. */
    fun setOptIn(optIn: Boolean) {
        firebaseAnalytics.setUserProperty("push_opt_in", optIn.toString())
    }

    // ---- scanner ----

    /** The scope the backend copies of events are posted in, apart from any screen's. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ---- web home ----

    /** A tap on a bottom-bar item or a link of the page chrome: its title and where it leads. */
    fun trackClick(title: String, url: String) {
        firebaseAnalytics.logEvent("click", Bundle().apply {
            putString("title", title)
            putString("url", url)
        })
    }

    /** Turns the collection of analytics on or off. */
    fun setEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }
}
