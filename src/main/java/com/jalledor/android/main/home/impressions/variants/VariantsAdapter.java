/*
 * Lists the given variants in order, one row each, and passes every holder the shared click
 * listener so that a tap reports its position. The adapter keeps the caller's list reference as
 * is, so later changes to that list appear only after the adapter is notified.
 */
package com.jalledor.android.main.home.impressions.variants;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.view.listener.PositionClickListener;
import com.jalledor.android.main.R;

import java.util.List;

/**
 * The variants sheet's rows, one VariantViewHolder per variant; a tap reports the row's position.
 */
public class VariantsAdapter extends RecyclerView.Adapter<VariantViewHolder> {

    private final List<Variant> variants;
    private final PositionClickListener clickListener;

    public VariantsAdapter(List<Variant> variants, PositionClickListener clickListener) {
        this.variants = variants;
        this.clickListener = clickListener;
    }

    public Object getItem(int position) {
        // A position outside 0 to size - 1 throws from List.get; this method never returns null.
        return variants.get(position);
    }

    @Override
    public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VariantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variant_row, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(VariantViewHolder holder, int position) {
        holder.bind(variants.get(position));
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }
}
