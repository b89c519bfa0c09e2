package invites

import com.jalledor.android.core.data.implementations.InviteRepository
import com.jalledor.android.main.invites.modern.InvitesActivity
import di.Injector
import di.LegacyApi

/** Injection of the invitations screen. */
object InvitesComponent {

    /** Gives the invitations screen its presenter, over the invites API. */
    class InvitesViewModule : Injector.Module<InvitesActivity> {
        override fun inject(target: InvitesActivity) {
            target.presenter = InvitesPresenter(InviteRepository(LegacyApi.restClient(target), target.session))
        }
    }
}
