/*
 * Looks up the invitation list view inside the given source view and stores it in the activity's
 * recyclerView field; unbind() clears that field and works only once, throwing
 * IllegalStateException if called again.
 */
package com.jalledor.android.main.invites.modern;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class InvitesActivity_ViewBinding implements Unbinder {
  private InvitesActivity target;

  public InvitesActivity_ViewBinding(InvitesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, AppResources.Id.invitation_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvitesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
