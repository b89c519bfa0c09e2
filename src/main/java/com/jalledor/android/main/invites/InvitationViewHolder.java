/*
 * Row holder for a single invite that shows the referee's email, the date sent, the status text
 * and the credit received. It also chooses an accepted or pending icon from the credit value.
 * Missing dates and credits are replaced by fixed placeholder texts instead of leaving the views
 * empty.
 */
package com.jalledor.android.main.invites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.R2;
import com.jalledor.android.core.model.Invite;
import com.jalledor.android.core.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InvitationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.email)
    protected TextView emailTxt;

    @BindView(R2.id.date_sent)
    protected TextView dateSentTxt;

    @BindView(R2.id.status)
    protected TextView statusTxt;

    @BindView(R2.id.credit_received)
    protected TextView creditReceivedTxt;

    @BindView(R2.id.status_ic)
    protected ImageView statusIcon;

    @BindString(R2.string.empty_amout)
    protected String emptyAmount;

    private final SimpleDateFormat dateFormat;

    public InvitationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One formatter per holder, with a fixed pattern and Locale.US so the output does not
        // depend on the device locale.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    public void bindInvite(Invite invite) {
        emailTxt.setText(invite.getRefereeEmail());

        Date dateSent = invite.getDateSent();
        // A null date shows "-" rather than the previous row's text, since holders are reused.
        if (dateSent != null) dateSentTxt.setText(dateFormat.format(dateSent));
        else dateSentTxt.setText("-");

        statusTxt.setText(invite.getStatusTranslation());

        // A null credit shows the emptyAmount string resource.
        if (invite.getCreditReceived() != null)  creditReceivedTxt.setText(PriceFormatter.format(invite.getCreditReceived()));
        else creditReceivedTxt.setText(emptyAmount);


        // The accepted icon needs a non-null credit that is not "$0", ignoring case, e.g. "$15"
        // gives accepted, while null or "$0" gives pending.
        if (invite.getCreditReceived() != null && !invite.getCreditReceived().equalsIgnoreCase("$0")) statusIcon.setImageResource(AppResources.Drawable.accepted_invitation_ic);
        else statusIcon.setImageResource(AppResources.Drawable.pending_invitation_ic);

    }
}
