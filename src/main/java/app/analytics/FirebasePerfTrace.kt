package app.analytics

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/** Holds the performance monitor and the traces that outlive one screen. */
class FirebasePerfTrace {
    lateinit var firebasePerformance: FirebasePerformance
    var trace: Trace? = null
    var tabBarTrace: Trace? = null
}
