/*
 * Renders one order as a list row. bind() writes the order number, completion date, ship-to name
 * and total after store credit into the bound text views, and hides the ship-to container for gift
 * card orders. A click on the row is passed to the supplied listener as the holder's adapter
 * position.
 */
package com.jalledor.android.main.order.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.order.Order;
import com.jalledor.android.core.view.listener.PositionClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderHistoryViewHolder extends BindableViewHolder<Order> {
  @BindView(AppResources.Id.order_no) protected TextView orderNumber;
  @BindView(AppResources.Id.order_complete_at) protected TextView orderCompleteAt;
  @BindView(AppResources.Id.order_ship_to) protected TextView orderShipTo;
  @BindView(AppResources.Id.jalledor_subtotal) protected TextView orderTotal;
  // if ship_to_container is gone, means the order item is a gift card
  @BindView(AppResources.Id.ship_to_container) protected LinearLayout linearLayout;

  /**
   * Month-first pattern with a US locale, so month 3, day 5 comes out as "03/05/" followed by the
   * four-digit year.
   */
  private SimpleDateFormat dateFormat;

  public OrderHistoryViewHolder(View itemView, PositionClickListener positionClickListener) {
    super(itemView);
    dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    // The position is read when the click happens, not when the holder is built, so it follows the
    // row's current place in the adapter.
    itemView.setOnClickListener(view -> notifyPositionClicked(positionClickListener, view));
  }

  private void notifyPositionClicked(PositionClickListener listener, View view) {
    listener.onPositionClicked(getAdapterPosition());
  }

  @Override
  public void bind(Order order) {
    orderNumber.setText(order.getNumber());
    Date completedAt = order.getCompleted_at();
    // Orders without a completion date show a dash instead of a formatted date.
    if (completedAt != null) orderCompleteAt.setText(dateFormat.format(completedAt));
    else orderCompleteAt.setText("-");

    // gift card
    if (order.isGift_card()) linearLayout.setVisibility(View.GONE);
    else linearLayout.setVisibility(View.VISIBLE);

    // Set even for gift card orders, whose ship-to container has just been hidden.
    orderShipTo.setText(order.getShip_address().getFull_name());
    orderTotal.setText(order.getDisplay_order_total_after_store_credit());
  }
}
