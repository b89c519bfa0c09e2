/*
 * Checks that SessionTimeoutWorker keeps a signed-in session after 29 idle minutes and ends it at
 * 30. The test signs in, brings SplashActivity up to mark the app as in use, then advances
 * Robolectric's clock and runs the worker after each step. runWorker builds WorkerParameters by
 * hand so doWork runs synchronously on the test thread, with no WorkManager scheduling in between.
 */
package com.jalledor.android.core.components

import com.jalledor.android.core.splash.SplashActivity
import com.jalledor.android.main.AccountHarness
import androidx.work.Data
import androidx.work.Configuration
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** The session's and the worker's clock is Robolectric's, which the test moves on. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["session", "com.jalledor.android.core.components"])
class SessionTimeoutWorkerTest : AccountHarness() {

    private fun runWorker() {
        // The direct executor runs each task on the calling thread, so nothing is left pending
        // when doWork returns.
        val direct = Executor { it.run() }
        // The two trailing lambdas fill the progress and foreground updater slots, and return
        // futures that never complete; the worker under test is only expected to return from
        // doWork.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, Dispatchers.Unconfined, WorkManagerTaskExecutor(direct), Configuration.Builder().build().workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        SessionTimeoutWorker(app, params).doWork()
    }

    /** The session stays while the app was active within the timeout and ends after it. */
    @Test
    fun endsTheSessionOnlyAfterTheTimeout() {
        signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup() // the app comes to the front
        // At 29 minutes the app counts as recently active, so the session must survive this run.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29))
        runWorker()
        assertTrue(session.isLoggedIn)

        // One more minute brings the idle time to 30, which this run must treat as past the
        // timeout.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        runWorker()
        assertFalse(session.isLoggedIn)
    }
}
