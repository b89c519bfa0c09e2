/*
 * Fills the order history row's five view fields from the given row view, and clears them in
 * unbind(). Every lookup is required: if the id is missing or the view is of another type, the
 * lookup raises an error whose message uses the description string to name the field.
 */
package com.jalledor.android.main.order.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class OrderHistoryViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryViewHolder target;

  public OrderHistoryViewHolder_ViewBinding(OrderHistoryViewHolder target, View source) {
    this.target = target;

    target.orderNumber = Utils.findRequiredViewAsType(source, AppResources.Id.order_no, "field 'orderNumber'", TextView.class);
    target.orderCompleteAt = Utils.findRequiredViewAsType(source, AppResources.Id.order_complete_at, "field 'orderCompleteAt'", TextView.class);
    target.orderShipTo = Utils.findRequiredViewAsType(source, AppResources.Id.order_ship_to, "field 'orderShipTo'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_subtotal, "field 'orderTotal'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, AppResources.Id.ship_to_container, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderHistoryViewHolder target = this.target;
    // Because target is saved first and nulled before the fields are cleared, a second unbind()
    // fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.orderCompleteAt = null;
    target.orderShipTo = null;
    target.orderTotal = null;
    target.linearLayout = null;
  }
}
