package onboarding

import base.BasePresenter

/** Presenter of the intro screen, whose choices (sign up, sign in, skip) the screen routes itself. */
class IntroPresenter : BasePresenter<IntroView>() {

    /** The intro loads nothing: its choices are fixed. */
    fun refresh() {}
}
