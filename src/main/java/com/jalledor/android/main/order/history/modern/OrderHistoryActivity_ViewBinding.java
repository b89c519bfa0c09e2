/*
 * Binds the order history screen's empty-list message and its list view. The list is typed as
 * RecyclerViewEmptySupport rather than a plain RecyclerView, so the layout's view must be of that
 * class or the lookup fails.
 */
package com.jalledor.android.main.order.history.modern;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
    this.target = target;

    target.noOrderHistoryMessage = Utils.findRequiredViewAsType(source, AppResources.Id.no_order_history_message, "field 'noOrderHistoryMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, AppResources.Id.previous_order_recycler_view, "field 'recyclerView'", RecyclerViewEmptySupport.class);
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second unbind() call throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noOrderHistoryMessage = null;
    target.recyclerView = null;
  }
}
