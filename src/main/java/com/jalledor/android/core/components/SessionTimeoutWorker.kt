package com.jalledor.android.core.components

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * doWork has no path that returns a Result; every run ends by throwing.
 */
class SessionTimeoutWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
  // The session manager is never assigned, so the work always fails here.
  override fun doWork(): Result {
    throw UninitializedPropertyAccessException("lateinit property sessionManager has not been initialized")
  }
}
