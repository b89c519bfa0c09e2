/*
 * Keeps an item list that is never null and binds each position by casting its holder to
 * BindableViewHolder, so every holder this adapter creates must be one.
 */
package com.jalledor.android.core.adapter;

import androidx.recyclerview.widget.RecyclerView;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import java.util.ArrayList;
import java.util.List;

/** A list adapter over one list of items, each shown by a BindableViewHolder. */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    /**
     * Replaces the whole list, turning null into an empty list, and redraws every row.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        ((BindableViewHolder<T>) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
