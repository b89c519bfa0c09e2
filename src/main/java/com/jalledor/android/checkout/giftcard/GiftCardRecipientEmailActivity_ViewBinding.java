/*
 * Fills seven view fields of GiftCardRecipientEmailActivity from its layout and clears them on
 * unbind. The toolbar comes from the app-wide id set, the rest from checkout resource ids. The
 * constructor has to run before the activity touches any of these fields, and unbind may run just
 * once.
 */
package com.jalledor.android.checkout.giftcard;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.CheckoutResources.ResourceIds;
import com.jalledor.android.core.AppResources;

public final class GiftCardRecipientEmailActivity_ViewBinding implements Unbinder {
  private GiftCardRecipientEmailActivity target;

  public GiftCardRecipientEmailActivity_ViewBinding(GiftCardRecipientEmailActivity target, View source) {
    this.target = target;

    // Lookups run in order, so a missing id stops binding at that point and every field after it
    // stays unset.
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recipientName = Utils.findRequiredViewAsType(source, ResourceIds.recipient_name, "field 'recipientName'", TextView.class);
    target.recipientEmail = Utils.findRequiredViewAsType(source, ResourceIds.recipient_email, "field 'recipientEmail'", TextView.class);
    target.yourName = Utils.findRequiredViewAsType(source, ResourceIds.your_name, "field 'yourName'", TextView.class);
    target.selectDateButton = Utils.findRequiredViewAsType(source, ResourceIds.select_date_button, "field 'selectDateButton'", Button.class);
    // These ids end in _checkbox while the views are cast to RadioButton; a view of any other
    // class under these ids makes the cast fail at bind time.
    target.deliverImmediatelyRadioButton = Utils.findRequiredViewAsType(source, ResourceIds.deliver_immediately_checkbox, "field 'deliverImmediatelyRadioButton'", RadioButton.class);
    target.deliverAtDateRadioButton = Utils.findRequiredViewAsType(source, ResourceIds.deliver_at_date_checkbox, "field 'deliverAtDateRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    GiftCardRecipientEmailActivity target = this.target;
    // A null target means unbind already ran; nulling it just below makes each repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recipientName = null;
    target.recipientEmail = null;
    target.yourName = null;
    target.selectDateButton = null;
    target.deliverImmediatelyRadioButton = null;
    target.deliverAtDateRadioButton = null;
  }
}
