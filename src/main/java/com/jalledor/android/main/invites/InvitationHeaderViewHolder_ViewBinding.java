/*
 * Links the header holder's two text views to the views with the matching ids under the given
 * root, failing if either is missing or of another type. unbind clears both fields and throws if
 * called again.
 */
package com.jalledor.android.main.invites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class InvitationHeaderViewHolder_ViewBinding implements Unbinder {
  private InvitationHeaderViewHolder target;

  public InvitationHeaderViewHolder_ViewBinding(InvitationHeaderViewHolder target, View source) {
    this.target = target;

    target.creditPotential = Utils.findRequiredViewAsType(source, AppResources.Id.credit_potential, "field 'creditPotential'", TextView.class);
    target.totalCreditReceived = Utils.findRequiredViewAsType(source, AppResources.Id.credit_received, "field 'totalCreditReceived'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitationHeaderViewHolder target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditPotential = null;
    target.totalCreditReceived = null;
  }
}
