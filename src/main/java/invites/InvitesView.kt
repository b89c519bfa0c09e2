package invites

import com.jalledor.android.core.model.Invitation

/** The invitations screen: shows an invitation (its credit figures and its invites). */
interface InvitesView {
    fun onInvitationClicked(invitation: Invitation)
}
