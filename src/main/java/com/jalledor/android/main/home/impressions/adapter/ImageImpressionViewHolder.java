package com.jalledor.android.main.home.impressions.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.f.d_2;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.resource.bitmap.g;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.content.ImageTemplate;
import com.jalledor.android.core.model.content.ImpressionTemplate;
import com.jalledor.android.core.view.listener.PositionClickListener;

public class ImageImpressionViewHolder extends BindableViewHolder<ImpressionTemplate> {

  @BindView(R.id.impression_image_view)
  protected ImageView imageView;


  public ImageImpressionViewHolder(View itemView, PositionClickListener clickListener) {
    super(itemView);
    // With a null listener the item gets no click handler.
    if (clickListener != null) {
      itemView.setOnClickListener(view -> dispatchClick(clickListener, view));
    }
  }

  private void dispatchClick(PositionClickListener clickListener, View view) {
    // Reads the position at tap time, so it follows item moves. It can be RecyclerView.NO_POSITION
    // during layout updates.
    clickListener.onPositionClicked(getAdapterPosition());
  }

  @Override
  public void bind(ImpressionTemplate object) {
    // Only ImageTemplate items may be bound here. Any other subclass fails this cast.
    final ImageTemplate imageTemplate = ( ImageTemplate ) object;
    final d_2 options = new d_2().b(h.d);
    Glide.with(itemView).g().a(imageTemplate.getImageUrl())
        .a(options)
        .a(g.a(android.R.anim.fade_in, 50)).a(imageView);
  }
}
