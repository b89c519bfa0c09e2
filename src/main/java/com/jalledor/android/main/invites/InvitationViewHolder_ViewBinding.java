/*
 * Links the invite holder's five views to the views with the matching ids under the given root,
 * and resolves the empty-amount text from that view's resources. unbind clears the view fields
 * only.
 */
package com.jalledor.android.main.invites;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class InvitationViewHolder_ViewBinding implements Unbinder {
  private InvitationViewHolder target;

  public InvitationViewHolder_ViewBinding(InvitationViewHolder target, View source) {
    this.target = target;

    target.emailTxt = Utils.findRequiredViewAsType(source, AppResources.Id.email, "field 'emailTxt'", TextView.class);
    target.dateSentTxt = Utils.findRequiredViewAsType(source, AppResources.Id.date_sent, "field 'dateSentTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, AppResources.Id.status, "field 'statusTxt'", TextView.class);
    target.creditReceivedTxt = Utils.findRequiredViewAsType(source, AppResources.Id.credit_received, "field 'creditReceivedTxt'", TextView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, AppResources.Id.status_ic, "field 'statusIcon'", ImageView.class);
    // The string is read once, when binding, from the resources of the root view's context.
    Context context = source.getContext();
    target.emptyAmount = context.getResources().getString(AppResources.StringIds.empty_amout);
  }

  @Override
  public void unbind() {
    InvitationViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // emptyAmount is a string rather than a view, so unbind leaves it set.
    target.emailTxt = null;
    target.dateSentTxt = null;
    target.statusTxt = null;
    target.creditReceivedTxt = null;
    target.statusIcon = null;
  }
}
