/*
 * Reads the user through userRepository on the repository's schedulers, shows the three preference
 * values, then turns on the view's listeners. savePreferences sends a user request that holds only
 * these preferences and shows what the account returns.
 */
package com.jalledor.android.main.home.preferences

import base.BasePresenter
import com.jalledor.android.core.data.UserRepository
import com.jalledor.android.core.model.user.NotificationPreferences
import com.jalledor.android.core.model.user.User
import com.jalledor.android.core.model.user.UserRequest
import prefs.PreferencesView
import session.UserSession

/**
 * Loads the signed-in user's notification preferences and saves each change to the account. The
 * switches start reporting changes once the loaded values are shown, so showing them saves nothing.
 */
class PreferencesPresenter(
    private val userRepository: UserRepository,
    private val session: UserSession
) : BasePresenter<PreferencesView>() {

    fun load() {
        // A failed load still turns the listeners on, so changes can be saved even when no values
        // were shown.
        addDisposable(userRepository.getUser(session.userId).compose(userRepository.applySchedulers())
            .subscribe({ user ->
                val preferences = user.notification_preferences
                view?.showPreferences(preferences?.orderUpdates, preferences?.dealUpdates, preferences?.dealFrequency)
                view?.setListeners()
            }, { view?.setListeners() }))
    }

    fun savePreferences(orderUpdates: Boolean?, dealsPromos: Boolean?, frequency: NotificationPreferences.Frequency?) {
        // Each argument, null included, is copied into the request as given, and the User carries
        // nothing but these preferences.
        val preferences = NotificationPreferences()
        preferences.orderUpdates = orderUpdates
        preferences.dealUpdates = dealsPromos
        preferences.dealFrequency = frequency
        val user = User()
        user.notification_preferences = preferences
        val request = UserRequest()
        request.user = user
        addDisposable(userRepository.updateUser(session.userId, request).subscribe({ saved ->
            val shown = saved.notification_preferences
            // Shows the values the account sent back rather than the ones just sent.
            view?.showPreferences(shown?.orderUpdates, shown?.dealUpdates, shown?.dealFrequency)
        }, {}))
    }
}
