/*
 * Fills the promo holder's ImageView from the row view using the impression image id in
 * MainResources, throwing if the view is missing or has another type. unbind clears the field, and
 * calling it again throws.
 */
package com.jalledor.android.main.home.impressions.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.main.MainResources;

public class PromoImpressionViewHolder_ViewBinding implements Unbinder {
  private PromoImpressionViewHolder target;

  public PromoImpressionViewHolder_ViewBinding(PromoImpressionViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, MainResources.Id.impression_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromoImpressionViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
  }
}
