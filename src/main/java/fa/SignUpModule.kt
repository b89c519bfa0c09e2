/*
 * Injects the sign-up screen's presenter. The presenter is built from an auth repository over the
 * shared REST client, the screen's session and an order repository created at injection time.
 */
package fa

import com.jalledor.android.auth.presentation.signup.SignUpActivity
import com.jalledor.android.core.data.implementations.AuthRepository
import di.Injector
import di.LegacyApi
import di.LegacyData
import ha.SignUpPresenter

/** Gives the sign-up screen its presenter, over the auth API. */
class SignUpModule : Injector.Module<SignUpActivity> {
    override fun inject(target: SignUpActivity) {
        target.presenter = SignUpPresenter(AuthRepository(LegacyApi.restClient(target)), target.session,
            LegacyData.orderRepository(target))
    }
}
