package work

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.invalidation.WorkScheduler

/** Follows the app process: the session times out only while the app stays in the background. */
class SessionLifecycleObserver(private val workScheduler: WorkScheduler) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        workScheduler.cancelSessionTimeout()
    }

    override fun onStop(owner: LifecycleOwner) {
        workScheduler.scheduleSessionTimeout()
    }
}
