package com.jalledor.android.core.invite

import base.BasePresenter
import invitation.InviteSuccessView

/** The success screen: close goes home, invite-more back to the form, a tap on the hint hides it. */
class InviteSuccessPresenter : BasePresenter<InviteSuccessView>() {

    private var hintDismissed = false

    fun refresh() {
        if (hintDismissed) view?.hideHint() else view?.showHint()
    }

    fun onCloseClicked() {
        view?.openHome()
    }

    fun onInviteMoreClicked() {
        view?.openSendInvite()
    }

    fun onHintClicked() {
        hintDismissed = true
        view?.hideHint()
    }
}
