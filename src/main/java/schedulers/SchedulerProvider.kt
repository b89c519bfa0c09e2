package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler the repositories subscribe their network calls on.
 */
object SchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
