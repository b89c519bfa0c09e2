/*
 * Sets the holder's design ImageView from the row view, throwing if that id is missing or is not
 * an ImageView. unbind nulls the field and throws if called a second time.
 */
package com.jalledor.android.main.home.gift.modern.design;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class GiftCardDesignHolder_ViewBinding implements Unbinder {
  private GiftCardDesignHolder target;

  public GiftCardDesignHolder_ViewBinding(GiftCardDesignHolder target, View source) {
    this.target = target;

    target.designIcons = Utils.findRequiredViewAsType(source, AppResources.Id.gift_card_design_item, "field 'designIcons'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftCardDesignHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.designIcons = null;
  }
}
