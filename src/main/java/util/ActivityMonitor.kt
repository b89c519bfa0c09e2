package util

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the activity started last: the one in the foreground. */
object ActivityMonitor {

    private var current: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = current?.get()

    @JvmStatic
    fun onStart(activity: Activity) {
        current = WeakReference(activity)
    }
}
