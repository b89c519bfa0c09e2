/*
 * Row holder for the invitations header that binds its two text views from the item view, then
 * fills them with an Invitation's credit potential and credit received, each formatted as a price.
 */
package com.jalledor.android.main.invites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalledor.android.core.R2;
import com.jalledor.android.core.model.Invitation;
import com.jalledor.android.core.util.PriceFormatter;

public class InvitationHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.credit_potential)
    protected TextView creditPotential;

    @BindView(R2.id.credit_received)
    protected TextView totalCreditReceived;

    public InvitationHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both values go through PriceFormatter; the invitation must be non-null because it is read
     * directly.
     */
    public void bindInvitation(Invitation invitation) {
        creditPotential.setText(PriceFormatter.format(invitation.getCreditPotential()));
        totalCreditReceived.setText(PriceFormatter.format(invitation.getCreditReceived()));
    }
}
