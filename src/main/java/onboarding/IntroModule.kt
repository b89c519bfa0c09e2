package onboarding

import com.jalledor.android.core.intro.IntroActivity
import di.Injector

/** Gives the intro screen its presenter. */
class IntroModule : Injector.Module<IntroActivity> {
    override fun inject(target: IntroActivity) {
        target.presenter = IntroPresenter()
    }
}
