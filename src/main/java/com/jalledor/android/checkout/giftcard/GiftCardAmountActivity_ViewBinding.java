/*
 * Wires GiftCardAmountActivity to its layout. The constructor finds five views in source by
 * resource id and assigns them to the activity's fields, and unbind later sets those fields back
 * to null. The fields stay unset until the constructor has run, and unbind works once per binding.
 */
package com.jalledor.android.checkout.giftcard;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.CheckoutResources.ResourceIds;
import com.jalledor.android.core.AppResources;

public final class GiftCardAmountActivity_ViewBinding implements Unbinder {
  private GiftCardAmountActivity target;

  public GiftCardAmountActivity_ViewBinding(GiftCardAmountActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent from source or
    // the view is not of the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'toolbar'", Toolbar.class);
    target.customAmountEditText = Utils.findRequiredViewAsType(source, ResourceIds.custom_amount, "field 'customAmountEditText'", EditText.class);
    target.customAmountContainer = Utils.findRequiredViewAsType(source, ResourceIds.custom_amount_container, "field 'customAmountContainer'", RelativeLayout.class);
    target.giftCardMessage = Utils.findRequiredViewAsType(source, ResourceIds.gift_card_message, "field 'giftCardMessage'", EditText.class);
    target.minMaxLabel = Utils.findRequiredViewAsType(source, ResourceIds.min_max_label, "field 'minMaxLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCardAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and
    // throw.
    this.target = null;

    target.toolbar = null;
    target.customAmountEditText = null;
    target.customAmountContainer = null;
    target.giftCardMessage = null;
    target.minMaxLabel = null;
  }
}
