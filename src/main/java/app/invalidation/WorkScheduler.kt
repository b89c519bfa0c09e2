package app.invalidation

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics.FirebasePerfTrace
import com.jalledor.android.core.components.SessionTimeoutWorker
import java.util.concurrent.TimeUnit

/** Schedules the session timeout while the app is in the background, and cancels it on return. */
class WorkScheduler(private val workManager: WorkManager, val perfTrace: FirebasePerfTrace) {

    fun scheduleSessionTimeout() {
        val request = OneTimeWorkRequest.Builder(SessionTimeoutWorker::class.java)
            .setInitialDelay(SESSION_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            .addTag(SESSION_TIMEOUT_TAG)
            .build()
        workManager.enqueueUniqueWork(SESSION_TIMEOUT_TAG, ExistingWorkPolicy.REPLACE, request)
    }

    /** Cancels every unfinished work tagged "session_timeout". */
    fun cancelSessionTimeout() {
        workManager.cancelAllWorkByTag(SESSION_TIMEOUT_TAG)
    }

    companion object {
        const val SESSION_TIMEOUT_TAG = "session_timeout"
        const val SESSION_TIMEOUT_MINUTES = 30L
    }
}
