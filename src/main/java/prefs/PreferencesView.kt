package prefs

import com.jalledor.android.core.model.user.NotificationPreferences

/** The notification-preferences screen. */
interface PreferencesView {
    fun showPreferences(orderUpdates: Boolean?, dealsPromos: Boolean?, frequency: NotificationPreferences.Frequency?)

    /** The switches report changes from now on (set after the loaded values are shown). */
    fun setListeners()
}
