package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler the repositories subscribe their network calls on, and the main thread's.
 */
object SchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
