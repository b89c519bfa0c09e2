/*
 * Shows one promo impression's image as a Glide bitmap and reports taps to a PositionClickListener
 * by adapter position. When the listener is null, no click handler is set and the row ignores
 * taps.
 */
package com.jalledor.android.main.home.impressions.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.content.ImpressionTemplate;
import com.jalledor.android.core.model.content.PromoTemplate;
import com.jalledor.android.core.view.listener.PositionClickListener;

public class PromoImpressionViewHolder extends BindableViewHolder<ImpressionTemplate> {

  @BindView(AppResources.Id.impression_image_view)
  protected ImageView imageView;


  public PromoImpressionViewHolder(View itemView, PositionClickListener clickListener) {
    super(itemView);
    if (clickListener != null) {
      itemView.setOnClickListener(view -> dispatchClick(clickListener, view));
    }
  }

  private void dispatchClick(PositionClickListener clickListener, View view) {
    // Reads the adapter position at the moment of the tap, so the value stays right after moves;
    // it can be NO_POSITION while the row is leaving the list.
    clickListener.onPositionClicked(getAdapterPosition());
  }

  @Override
  public void bind(ImpressionTemplate object) {
    // Expects only promo templates here; any other template type fails this cast.
    final PromoTemplate promoTemplate = ( PromoTemplate ) object;
    // Both the source and the decoded bitmap go to the disk cache, and the image cross-fades in
    // over 50 milliseconds.
    final RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    Glide.with(itemView).asBitmap().load(promoTemplate.getImageUrl())
        .apply(options)
        .transition(BitmapTransitionOptions.withCrossFade(50)).into(imageView);
  }
}
