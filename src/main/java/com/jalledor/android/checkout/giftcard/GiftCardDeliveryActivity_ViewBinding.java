/*
 * Binds the toolbar, found by its app-wide id, to GiftCardDeliveryActivity's mToolbar field;
 * unbind clears that field and the stored activity reference, and a second unbind throws
 * IllegalStateException.
 */
package com.jalledor.android.checkout.giftcard;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public final class GiftCardDeliveryActivity_ViewBinding implements Unbinder {
  private GiftCardDeliveryActivity target;

  public GiftCardDeliveryActivity_ViewBinding(GiftCardDeliveryActivity target, View source) {
    this.target = target;

    // Fails with an exception naming 'mToolbar' if source holds no view with the toolbar id.
    target.mToolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GiftCardDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
