package app.analytics

import android.content.Context
import app.location.AnalyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events to Firebase Analytics; the reporter posts them to the backend. */
class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val reporter: AnalyticsReporter,
    val context: Context,
)
