/*
 * Binds a ProductVideoViewHolder's videoView and playVideo fields to a VideoView and an ImageView
 * found by ID in source. The IDs come from AppIds.ViewIds rather than AppResources. unbind clears
 * both fields and throws if called again.
 */
package com.jalledor.android.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ProductVideoViewHolder_ViewBinding implements Unbinder {
  private ProductVideoViewHolder target;

  public ProductVideoViewHolder_ViewBinding(ProductVideoViewHolder target, View source) {
    this.target = target;

    // Both lookups are required; a missing view or another class at either ID throws before the
    // holder is bound.
    target.videoView = Utils.findRequiredViewAsType(source, AppIds.ViewIds.player_view, "field 'videoView'", VideoView.class);
    target.playVideo = Utils.findRequiredViewAsType(source, AppIds.ViewIds.play_video, "field 'playVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.playVideo = null;
  }
}
