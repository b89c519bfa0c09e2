package reminders

import android.content.Context
import base.HomeViewModel

/**
 * Reminders are kept by the marketing SDK (Blueshift), which is not served: plain stand-in that
 * lets home run. No reminder values are known, so the "never miss" frame is not scheduled.
 */
object ReminderManager {
    @JvmStatic
    fun register(context: Context) {}

    @JvmStatic
    fun reminderValues(): List<String> = emptyList()

    @JvmStatic
    fun sync(context: Context, viewModel: HomeViewModel) {}
}
