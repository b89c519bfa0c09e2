/*
 * Binds the two text views of one payment-method row, a name and a payment-info line, into a
 * PaymentMethodViewHolder, and clears them on unbind, which throws if called a second time.
 */
package com.jalledor.android.checkout.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.CheckoutResources;

public final class PaymentMethodViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodViewHolder target;

  /**
   * Both lookups throw IllegalStateException if source lacks the id or the view found there is not
   * a TextView.
   */
  public PaymentMethodViewHolder_ViewBinding(PaymentMethodViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.checkout_credit_card_name, "field 'name'", TextView.class);
    target.paymentInfo = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.checkout_payment_instrument_info, "field 'paymentInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.paymentInfo = null;
  }
}
