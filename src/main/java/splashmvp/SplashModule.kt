package splashmvp

import com.jalledor.android.core.data.implementations.UserRepository
import com.jalledor.android.core.splash.SplashActivity
import di.Injector
import di.LegacyApi

/** Gives the start screen its presenter, over the users API. */
class SplashModule : Injector.Module<SplashActivity> {
    override fun inject(target: SplashActivity) {
        target.presenter = SplashPresenter(UserRepository(LegacyApi.restClient(target), target.session), target.session)
    }
}
