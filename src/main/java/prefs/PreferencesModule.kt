/*
 * Builds the preferences screen's presenter when the injector hands it that screen.
 */
package prefs

import com.jalledor.android.core.data.implementations.UserRepository
import com.jalledor.android.main.home.preferences.PreferencesActivity
import com.jalledor.android.main.home.preferences.PreferencesPresenter
import di.Injector
import di.LegacyApi

/** Gives the preferences screen its presenter, over the users API. */
class PreferencesModule : Injector.Module<PreferencesActivity> {
    override fun inject(target: PreferencesActivity) {
        // The same session goes to both the repository and the presenter.
        target.presenter = PreferencesPresenter(UserRepository(LegacyApi.restClient(target), target.session), target.session)
    }
}
