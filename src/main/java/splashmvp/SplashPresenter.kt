package splashmvp

import base.BasePresenter
import com.jalledor.android.core.data.UserRepository
import session.UserSession

/**
 * Presenter of the start screen. The screen hands itself in when it is done with the location, so
 * redirectToHome reports to that screen, attached or not: the signed-in user is loaded first.
 */
class SplashPresenter(
    private val userRepository: UserRepository,
    private val session: UserSession
) : BasePresenter<SplashView>() {

    fun redirectToHome(view: SplashView) {
        val userId = session.userId
        if (!session.isLoggedIn || userId == null) {
            view.onUserLoaded(null)
            return
        }
        addDisposable(userRepository.getUser(userId).compose(userRepository.applySchedulers())
            .subscribe({ view.onUserLoaded(it) }, { view.onUserLoaded(null) }))
    }
}
