package app.coroutine

import Q4.j_2
import app.handler.RunHandler
import app.task.RunTask
import l5.Z_2
import l5.y_2
import t5.i

class SuspendRunner(
    val owner: SourceHolder,
    val handler: RunHandler,
    val lock: i,
    val limit: Int,
) {

    // The lock is taken before the task starts and is released once it has finished or failed
    suspend fun runSuspended(): RunResult {
        // Acquired outside the try, so a failed acquire never reaches the release in finally.
        lock.a()
        return try {
            y_2.D(j_2.M, Z_2(RunTask(this, 1), null)) as RunResult
        } finally {
            lock.f()
        }
    }
}
