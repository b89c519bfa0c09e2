package app.analytics

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/** Posts an analytics event to the backend's events endpoint: the bundle's values and the event name. */
class SendAnalyticsEventTask(
    private val bundle: Bundle,
    private val tracker: AnalyticsTracker,
    private val eventName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val payload = HashMap<String, Any>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            bundle.get(key)?.let { payload[key] = it }
        }
        payload["eventType"] = eventName
        tracker.reporter.postEvent(payload)
    }
}
