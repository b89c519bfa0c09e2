/*
 * Shows the invitation header as the first row when an invitation exists, followed by one row per
 * invite. Calling update replaces both sources and redraws the whole list.
 */
package invites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.Invitation
import com.jalledor.android.core.model.Invite
import com.jalledor.android.main.invites.InvitationHeaderViewHolder
import com.jalledor.android.main.invites.InvitationViewHolder

/** The invitation's credit header (when there is an invitation) followed by one row per invite. */
class InvitesAdapter(private var invitation: Invitation?, private var invites: List<Invite>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun update(invitation: Invitation?, invites: List<Invite>) {
        this.invitation = invitation
        this.invites = invites
        notifyDataSetChanged()
    }

    /**
     * The header takes position 0 only when there is an invitation, so every invite position is
     * shifted by this count.
     */
    private fun headerCount() = if (invitation != null) 1 else 0

    /**
     * With no invitation and no invites the list is empty; an invitation with three invites gives
     * four rows.
     */
    override fun getItemCount(): Int = headerCount() + invites.size

    override fun getItemViewType(position: Int): Int = if (position < headerCount()) HEADER else INVITE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            InvitationHeaderViewHolder(inflater.inflate(R.layout.item_invitation_header, parent, false))
        } else {
            InvitationViewHolder(inflater.inflate(R.layout.item_invitation, parent, false))
        }
    }

    /**
     * Binds by holder type. With a header, position 2 binds invites[1]; without one, it binds
     * invites[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is InvitationHeaderViewHolder -> holder.bindInvitation(invitation)
            is InvitationViewHolder -> holder.bindInvite(invites[position - headerCount()])
        }
    }

    /**
     * View type ids that tell header rows from invite rows.
     */
    private companion object {
        const val HEADER = 0
        const val INVITE = 1
    }
}
