package com.jalledor.android.core.components

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.invalidation.WorkScheduler
import java.util.concurrent.TimeUnit
import session.UserSession

/**
 * Ends the session (the signed-in user is cleared) when the app has not been active for the
 * session timeout; a screen started since keeps it.
 */
class SessionTimeoutWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
  private val sessionManager = UserSession.getInstance(context)

  override fun doWork(): Result {
    val idle = System.currentTimeMillis() - sessionManager.lastActiveAt
    if (idle >= TimeUnit.MINUTES.toMillis(WorkScheduler.SESSION_TIMEOUT_MINUTES)) sessionManager.clearUser()
    return Result.success()
  }
}
