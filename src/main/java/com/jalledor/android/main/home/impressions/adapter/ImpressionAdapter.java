/*
 * Chooses a view type from each impression's template: promo templates get type 1 and the promo
 * layout, and every other template gets type 0 and the image layout. Both holder kinds receive the
 * same position click listener. The rows come from the base list adapter's items list.
 */
package com.jalledor.android.main.home.impressions.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.adapter.BaseListAdapter;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.content.ImpressionTemplate;
import com.jalledor.android.core.view.listener.PositionClickListener;

import java.util.List;

/** The home impressions: an image row or a promo row, by each impression's template. */
public class ImpressionAdapter extends BaseListAdapter<ImpressionTemplate, BindableViewHolder<ImpressionTemplate>> {

    private final PositionClickListener clickListener;

    public ImpressionAdapter(List<ImpressionTemplate> items, PositionClickListener clickListener) {
        super(items);
        this.clickListener = clickListener;
    }

    /** Null outside the list. */
    public Object getItem(int position) {
        // Example: with three items, positions -1 and 3 both return null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // A null template gets the image type, since only PROMO matches.
        return items.get(position).getTemplate() == ImpressionTemplate.Template.PROMO ? 1 : 0;
    }

    @Override
    public BindableViewHolder<ImpressionTemplate> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 here has to match what getItemViewType returns for promos. Changing one number
        // without the other inflates the wrong layout.
        if (viewType == 1) {
            return new PromoImpressionViewHolder(inflater.inflate(AppResources.Layout.impression_promo_item, parent, false), clickListener);
        }
        return new ImageImpressionViewHolder(inflater.inflate(AppResources.Layout.impression_image_item, parent, false), clickListener);
    }
}
