package app.analytics

import android.content.Context
import app.location.AnalyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Sends the app's analytics events to Firebase Analytics; the reporter posts them to the backend. */
class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val reporter: AnalyticsReporter,
    val context: Context,
) {
    // scanner: the scope the backend copies of events are posted in, apart from any screen's.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
