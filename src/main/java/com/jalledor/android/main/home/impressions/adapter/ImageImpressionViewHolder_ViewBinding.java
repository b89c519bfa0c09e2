/*
 * Finds the holder's ImageView by the impression image id in MainResources and nulls it on unbind.
 * The lookup throws if the view is missing or is not an ImageView, and a second unbind throws too.
 */
package com.jalledor.android.main.home.impressions.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.main.MainResources;

public class ImageImpressionViewHolder_ViewBinding implements Unbinder {
  private ImageImpressionViewHolder target;

  public ImageImpressionViewHolder_ViewBinding(ImageImpressionViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, MainResources.Id.impression_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageImpressionViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
  }
}
