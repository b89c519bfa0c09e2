/*
 * Attaches a PaymentMethodsAvailableBottomSheetFragment to its inflated view. It fills the list
 * and title fields by id, and unbind clears them. No click listeners are bound here; the fragment
 * sets those itself.
 */
package com.jalledor.android.core.payment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class PaymentMethodsAvailableBottomSheetFragment_ViewBinding implements Unbinder {
  private PaymentMethodsAvailableBottomSheetFragment target;

  public PaymentMethodsAvailableBottomSheetFragment_ViewBinding(
      PaymentMethodsAvailableBottomSheetFragment target, View source) {
    this.target = target;

    target.paymentMethodsList = Utils.findRequiredViewAsType(source, R.id.payment_methods_list, "field 'paymentMethodsList'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentMethodsAvailableBottomSheetFragment target = this.target;
    // A null target means bindings were already cleared; the exception makes a repeated unbind
    // fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentMethodsList = null;
    target.title = null;
  }
}
