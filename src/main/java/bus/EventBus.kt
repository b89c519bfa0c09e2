package bus

import analytics.Tracker
import android.app.Activity
import events.ScreenViewEvent

/** Events of the older screens; a posted event is handled once it is attached to the screen it happened on. */
class EventBus private constructor() {

    fun post(event: Any): Posted = Posted(event)

    class Posted(private val event: Any) {
        /** A screen view is recorded as a page view of this screen. */
        fun attach(activity: Activity) {
            if (event is ScreenViewEvent) Tracker.trackPageView(activity)
        }
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
