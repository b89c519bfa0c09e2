/*
 * Builds the intro screen's presenter when the injector hands it that screen.
 */
package onboarding

import com.jalledor.android.core.data.implementations.FeaturesRepository
import com.jalledor.android.core.intro.IntroActivity
import di.Injector
import di.LegacyApi

/** Gives the intro screen its presenter. */
class IntroModule : Injector.Module<IntroActivity> {
    override fun inject(target: IntroActivity) {
        // The presenter writes the guest-checkout flag into this same screen session.
        target.presenter = IntroPresenter(FeaturesRepository(LegacyApi.restClient(target)), target.session)
    }
}
