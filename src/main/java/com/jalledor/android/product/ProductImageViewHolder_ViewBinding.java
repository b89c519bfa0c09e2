/*
 * Binds a ProductImageViewHolder's productImage field to the SquareImageView with ID
 * pdp_image_view in source and nulls the field on unbind, which may run once. The constructor
 * throws if that view is missing or of another class.
 */
package com.jalledor.android.product;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.SquareImageView;

public final class ProductImageViewHolder_ViewBinding implements Unbinder {
  private ProductImageViewHolder target;

  public ProductImageViewHolder_ViewBinding(ProductImageViewHolder target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, AppResources.Id.pdp_image_view, "field 'productImage'", SquareImageView.class);
  }

  @Override
  public void unbind() {
    ProductImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.productImage = null;
  }
}
