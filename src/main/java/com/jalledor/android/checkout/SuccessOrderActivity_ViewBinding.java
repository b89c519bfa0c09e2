/*
 * Looks up three views in a laid-out hierarchy, stores them in a SuccessOrderActivity's fields,
 * and lets unbind clear those fields again; the constructor must run first, and unbind can be
 * called only once.
 */
package com.jalledor.android.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SuccessOrderActivity_ViewBinding implements Unbinder {
  private SuccessOrderActivity target;

  public SuccessOrderActivity_ViewBinding(SuccessOrderActivity target, View source) {
    this.target = target;

    target.yourOrder = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.your_order, "field 'yourOrder'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.button_share_jalledor, "field 'shareButton'", Button.class);
    target.confirmLogoIntro = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.confirm_logo_intro, "field 'confirmLogoIntro'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target and nulling this.target before clearing the views means a second unbind
    // call hits the null check and throws instead of silently doing nothing.
    SuccessOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yourOrder = null;
    target.shareButton = null;
    target.confirmLogoIntro = null;
  }
}
