/*
 * Shows a list of Taxon items in a RecyclerView, one inflated row per item with the taxon's name
 * and an image. onCreateViewHolder inflates the row and wraps it in a ViewHolder whose bind fills
 * the views. Clicks on the image report the holder's position to the PositionClickListener given
 * at construction, and the caller can map that position back with getTaxon. setTaxons replaces the
 * list through the base adapter.
 */
package com.jalledor.android.main.taxon.level1;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.adapter.BaseListAdapter;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.Taxon;
import com.jalledor.android.core.view.listener.PositionClickListener;

import java.util.List;

public class ViewTaxonLevel1ChildrenTaxonAdapter extends BaseListAdapter {
    private PositionClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewTaxonLevel1ChildrenTaxonAdapter(List<Taxon> collection, PositionClickListener listener) {
        super(collection);
        this.listener = listener;
    }

    public Taxon getTaxon(int position) {
        // Casts from the base adapter's item list; a position outside that list throws from the
        // list's get.
        return (Taxon) items.get(position);
    }

    public void setTaxons(List<Taxon> taxons) {
        setItems(taxons);
    }

    public BindableViewHolder<Taxon> inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.Layout.view_taxon_level_1_child_taxon_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BindableViewHolder<Taxon> {
        @BindView(2131428427)
        TextView taxonName;
        @BindView(2131428426)
        ImageView taxonImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills taxonName and taxonImage from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Taxon data) {
            taxonName.setText(data.getName());

            // Both a missing sample image and an empty featured URL fall through to the
            // placeholder branch.
            if (data.getSampleImage() != null && !TextUtils.isEmpty(data.getSampleImage().getUrlFeaturedRetina())) {
                Glide.with(taxonImage.getContext()).load(data.getSampleImage().getUrlFeaturedRetina()).into(taxonImage);
            } else {
                // Clearing cancels any load still pending from an earlier bind of this recycled
                // holder, so it cannot overwrite the placeholder.
                Glide.with(taxonImage.getContext()).clear(taxonImage);
                taxonImage.setImageResource(AppResources.Drawable.ic_placeholder);
            }

            if (listener != null) {
                // The handler is set on every bind. A null listener leaves the image without a
                // click handler.
                taxonImage.setOnClickListener(v -> onImageClicked(v));
            }
        }

        private void onImageClicked(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder's item was
            // removed and layout is pending; that value is passed on unchanged.
            listener.onPositionClicked(getAdapterPosition());
        }
    }

}
