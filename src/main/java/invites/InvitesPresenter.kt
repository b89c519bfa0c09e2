package invites

import base.BasePresenter
import com.jalledor.android.core.data.InviteRepository

/** Loads the signed-in user's invitation and hands it to the screen. */
class InvitesPresenter(private val inviteRepository: InviteRepository) : BasePresenter<InvitesView>() {

    fun load() {
        addDisposable(inviteRepository.getInvite().subscribe({ view?.onInvitationClicked(it) }, {}))
    }
}
