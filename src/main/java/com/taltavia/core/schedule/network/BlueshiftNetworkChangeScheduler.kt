/*
 * Registers a periodic JobScheduler job that runs BlueshiftNetworkChangeJobService when any
 * network is available, using the job id and interval from Configuration. It first scans pending
 * jobs, so a job already queued with that id is left untouched. Otherwise it hands the schedule
 * call to an IO coroutine and logs the result or the exception.
 */
package com.taltavia.core.schedule.network

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.taltavia.core.common.BlueshiftLogger
import com.taltavia.model.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object BlueshiftNetworkChangeScheduler {

    fun scheduleWithJobScheduler(context: Context, configuration: Configuration) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val networkChangeJobId = configuration.networkChangeListenerJobId

        // The check matches on id alone. A pending job with this id keeps its earlier interval and
        // constraints even if the configuration has since changed.
        var isJobAlreadyScheduled = false
        val allPendingJobs = jobScheduler.allPendingJobs
        if (allPendingJobs.isNotEmpty()) {
            for (job in allPendingJobs) {
                if (job.id == networkChangeJobId) {
                    isJobAlreadyScheduled = true
                    break
                }
            }
        }

        if (!isJobAlreadyScheduled) {
            // batchInterval is used directly as the job period in milliseconds.
            val batchTimeIntervalInMillis = configuration.batchInterval
            val jobInfo = JobInfo.Builder(
                networkChangeJobId,
                ComponentName(context, BlueshiftNetworkChangeJobService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(batchTimeIntervalInMillis)
                .apply {
                    // The battery-not-low constraint applies only on API 26 (O) and above. Older
                    // devices schedule the job without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setRequiresBatteryNotLow(true)
                    }
                }.build()
            val blueshiftScope = CoroutineScope(Dispatchers.IO)
            // Scheduling runs off the caller's thread, so this method returns before it finishes.
            // isScheduled holds schedule's int result code, not a boolean.
            blueshiftScope.launch {
                try {
                    val isScheduled = jobScheduler.schedule(jobInfo)
                    BlueshiftLogger.d("job = BlueshiftNetworkChangeJobService, jobId = $networkChangeJobId, isScheduled = $isScheduled")
                } catch (e: Exception) {
                    BlueshiftLogger.e(e.stackTraceToString())
                }
            }
        }
    }
}
