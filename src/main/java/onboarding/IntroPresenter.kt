package onboarding

import base.BasePresenter
import com.jalledor.android.core.data.FeaturesRepository
import session.UserSession

/** Presenter of the intro screen, whose choices (sign up, sign in, skip) the screen routes itself. */
class IntroPresenter(
    private val featuresRepository: FeaturesRepository,
    private val session: UserSession
) : BasePresenter<IntroView>() {

    /** Loads the server's feature list into the session: with guest checkout on, the skip browses as a guest. */
    fun refresh() {
        addDisposable(featuresRepository.getFeatures()
            .subscribe({ session.isGuestFeatureActive = GUEST_CHECKOUT in it.features }, {}))
    }

    companion object {
        const val GUEST_CHECKOUT = "guest_checkout"
    }
}
