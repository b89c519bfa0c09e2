/*
 * Finds the video view in the given view hierarchy when constructed and assigns it to the
 * fullscreen activity's player field, then nulls that field on unbind.
 */
package com.jalledor.android.product.fullscreen;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.product.AppIds;

public final class FullscreenVideoActivity_ViewBinding implements Unbinder {
  private FullscreenVideoActivity target;

  public FullscreenVideoActivity_ViewBinding(FullscreenVideoActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, AppIds.ViewIds.player_view, "field 'player'", VideoView.class);
  }

  @Override
  public void unbind() {
    FullscreenVideoActivity target = this.target;
    // Once unbound, target stays null, so a second unbind call throws. The local copy is still
    // needed to clear the player field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
  }
}
