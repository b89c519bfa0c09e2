/*
 * Displays one Variant as a list row: bind fills the image from the variant's first asset URL, the
 * title from its name and the subtitle from its first option value. Row taps are reported to a
 * PositionClickListener as the holder's current adapter position. The three view fields are set
 * through VariantViewHolder_ViewBinding and stay null until that binding has run.
 */
package com.jalledor.android.main.home.impressions.variants;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.OptionValue;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.util.AssetUtils;
import com.jalledor.android.core.util.CollectionUtils;
import com.jalledor.android.core.view.listener.PositionClickListener;
import com.jalledor.android.main.R;

public class VariantViewHolder extends BindableViewHolder<Variant> {

    @BindView(R.id.variant_imageview)
    protected ImageView variantImage;

    @BindView(R.id.variant_subtitle)
    protected TextView variantSubtitle;

    @BindView(R.id.variant_title)
    protected TextView variantTitle;

    /**
     * With a null listener no click handler is installed, so the row does not respond to taps.
     */
    public VariantViewHolder(View itemView, PositionClickListener clickListener) {
        super(itemView);

        if (clickListener != null) {
            itemView.setOnClickListener(view -> handleClick(clickListener, view));
        }
    }

    /**
     * The position is read at click time rather than captured when the holder is built, because a
     * recycled holder shows different items over its life.
     */
    private void handleClick(PositionClickListener clickListener, View view) {
        clickListener.onPositionClicked(getAdapterPosition());
    }

    @Override
    public void bind(Variant item) {
        // An image load is only started when the first asset URL is non-empty; otherwise the
        // image view is cleared.
        if (!TextUtils.isEmpty(AssetUtils.firstAssetUrl(item.getAssets()))) {
            Glide.with(itemView.getContext())
                    .load(AssetUtils.firstAssetUrl(item.getAssets()))
                    .into(variantImage);
        } else {
            // Loading a null model still goes through into, which replaces any request left on
            // this recycled image view, so an earlier variant's image cannot arrive here later.
            Glide.with(itemView.getContext())
                    .load((String) null)
                    .into(variantImage);
        }

        variantTitle.setText(item.getName());
        // Visibility is set on both branches because holders are reused: a row hidden for a
        // variant without option values must be shown again when it is bound to one that has them.
        // Only the first option value's presentation text is displayed.
        if (!CollectionUtils.isEmpty(item.getOption_values())) {
            variantSubtitle.setText(((OptionValue) item.getOption_values().get(0)).getPresentation());
            variantSubtitle.setVisibility(View.VISIBLE);
        } else {
            variantSubtitle.setVisibility(View.GONE);
        }

    }
}
