package app.webbridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalledor.android.ui.home.HomeActivity

/** Runs the cart state collection while the activity is at least STARTED. */
internal class HomeLifecycleStarter(private val activity: HomeActivity) {

    suspend fun start() : Unit {
        val collector = activity
        // repeatOnLifecycle cancels the collection below STARTED and restarts it on the next
        // start. This call suspends until the activity is destroyed.
        collector.repeatOnLifecycle(Lifecycle.State.STARTED) { HomeEventCollectorJob(activity).run() }
    }
}
