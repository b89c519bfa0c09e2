package injection

import android.content.Intent
import com.jalledor.android.auth.presentation.signin.SignInActivity
import com.jalledor.android.auth.presentation.signup.SignUpActivity
import com.jalledor.android.core.data.implementations.AuthRepository
import di.Injector
import di.LegacyApi
import di.LegacyData
import signin.SignInPresenter

/** Gives the sign-in screen its presenter, over the auth API; sign-up is opened with the same extras. */
class SignInModule : Injector.Module<SignInActivity> {
    override fun inject(target: SignInActivity) {
        target.presenter = SignInPresenter(AuthRepository(LegacyApi.restClient(target)), target.session,
            Intent(target, SignUpActivity::class.java).putExtras(target.intent), LegacyData.orderRepository(target))
    }
}
