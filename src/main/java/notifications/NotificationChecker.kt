/*
 * Reports whether the app may show notifications, as the given manager answers.
 */
package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationChecker {
    @JvmStatic
    fun areNotificationsEnabled(manager: NotificationManagerCompat, context: Context): Boolean =
        manager.areNotificationsEnabled()
}
