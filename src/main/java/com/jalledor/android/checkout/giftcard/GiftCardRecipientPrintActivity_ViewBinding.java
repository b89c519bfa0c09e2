/*
 * Assigns the toolbar and two text views of GiftCardRecipientPrintActivity from its layout, then
 * nulls them on unbind so the activity keeps no view references afterwards.
 */
package com.jalledor.android.checkout.giftcard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.CheckoutResources.ResourceIds;
import com.jalledor.android.core.AppResources;

public final class GiftCardRecipientPrintActivity_ViewBinding implements Unbinder {
  private GiftCardRecipientPrintActivity target;

  public GiftCardRecipientPrintActivity_ViewBinding(GiftCardRecipientPrintActivity target,
      View source) {
    this.target = target;

    // The three lookups run in order, so a missing id stops binding at that point and later fields
    // stay unset.
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recipientName = Utils.findRequiredViewAsType(source, ResourceIds.recipient_name, "field 'recipientName'", TextView.class);
    target.yourEmail = Utils.findRequiredViewAsType(source, ResourceIds.your_email, "field 'yourEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCardRecipientPrintActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recipientName = null;
    target.yourEmail = null;
  }
}
