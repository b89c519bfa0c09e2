/*
 * Shows one gift card design thumbnail in a list row and passes that row's design to a listener
 * when the row is tapped. bind keeps the design and loads its thumbnail through a Glide request
 * manager tied to the row's context. onClick reads the listener through a weak reference, so once
 * it has been collected, taps are ignored.
 */
package com.jalledor.android.main.home.gift.modern.design;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.GiftCardsDesign;

import java.lang.ref.WeakReference;

public class GiftCardDesignHolder extends BindableViewHolder<GiftCardsDesign> implements View.OnClickListener {

  @BindView(AppResources.Id.gift_card_design_item)
  ImageView designIcons;
  /**
   * Weak, so the row does not keep the listener alive; onClick checks the result for null.
   */
  private final WeakReference<GiftCardDesignListener> listener;
  /**
   * Set by bind; a tap that comes before any bind passes null to the listener.
   */
  private GiftCardsDesign design;
  private final RequestManager requestManager;

  GiftCardDesignHolder(View itemView, WeakReference<GiftCardDesignListener> listener) {
    super(itemView);
    this.listener = listener;
    requestManager = Glide.with(itemView.getContext());
    itemView.setOnClickListener(this);
  }

  @Override
  public void bind(GiftCardsDesign object) {

    // A null item leaves the row's image and its stored design as they were.
    if (object == null) {
      return;
    }

    this.design = object;

    final String giftCardDesignUrl = object.getThumbnailImageUrl();

    // With an empty URL no load starts, so any earlier load is cancelled and the image cleared.
    if (!giftCardDesignUrl.isEmpty()) {
      requestManager.load(giftCardDesignUrl).into(designIcons);
    } else {
      requestManager.clear(designIcons);
      designIcons.setImageDrawable(null);
    }
  }

  @Override
  public void onClick(View v) {
    GiftCardDesignListener listener = this.listener.get();

    if (listener != null) {
      listener.onDesignSelected(design);
    }
  }
}
