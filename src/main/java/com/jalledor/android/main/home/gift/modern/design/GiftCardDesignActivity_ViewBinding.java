/*
 * Binds a GiftCardDesignActivity's chosen-design image and gift card list, and sends taps on the
 * checkout button to the activity's checkout method. The button is kept in a field so unbind can
 * remove its listener later; unbind clears the two view fields, detaches that listener and can run
 * only once.
 */
package com.jalledor.android.main.home.gift.modern.design;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class GiftCardDesignActivity_ViewBinding implements Unbinder {
  private GiftCardDesignActivity target;

  private View checkoutButton;

  /**
   * The target is final because the anonymous click listener below captures it.
   */
  public GiftCardDesignActivity_ViewBinding(final GiftCardDesignActivity target, View source) {
    this.target = target;

    View view;
    target.chosenDesignImage = Utils.findRequiredViewAsType(source, AppResources.Id.selected_gift_card_design_image, "field 'chosenDesignImage'", ImageView.class);
    target.giftCardsRv = Utils.findRequiredViewAsType(source, AppResources.Id.gift_cards_list, "field 'giftCardsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, AppResources.Id.button_checkout, "method 'checkout'");
    checkoutButton = view;
    // A debouncing listener, so a burst of quick taps on the button leads to a single checkout
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkout(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardDesignActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chosenDesignImage = null;
    target.giftCardsRv = null;

    // Removing the listener drops the anonymous class, and with it the button's hold on the
    // activity.
    checkoutButton.setOnClickListener(null);
    checkoutButton = null;
  }
}
