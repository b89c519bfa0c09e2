/*
 * The constructor picks the mode. The tile constructor sets variantType and onOpen; the tooltip
 * constructor sets only onPick and leaves variantType null. Each bind chooses a label or an image
 * per swatch, loads images with Glide, and marks the label selected from the variant.
 */
package com.jalledor.android.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalledor.android.core.R;
import com.jalledor.android.core.model.OptionValue;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.util.ProductUtils;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Variant swatches: on a product tile a tap on any swatch opens the product's variants (onOpen);
 * in the variant tooltip a tap picks that variant (onPick, with its position).
 */
public class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.ViewHolder> {

    private final List<Variant> variants;
    private final VariantType variantType;
    private final Runnable onOpen;
    private final IntConsumer onPick;

    public VariantAdapter(List<Variant> variants, VariantType variantType, Runnable onOpen) {
        this.variants = variants;
        this.variantType = variantType;
        this.onOpen = onOpen;
        this.onPick = null;
    }

    public VariantAdapter(List<Variant> variants, IntConsumer onPick) {
        this.variants = variants;
        this.variantType = null;
        this.onOpen = null;
        this.onPick = onPick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variant_swatch, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Variant variant = variants.get(position);
        String image = ProductUtils.getVariantImage(variant);
        // Labels show for a type that is no colour, and in the tooltip for variants without image.
        boolean label = variantType == VariantType.SIZE || (variantType == null && image == null);
        // In the tooltip the name always shows, even next to an image. On the tile, a COLOR or
        // MIXED type shows only the image, and SIZE shows only the name.
        holder.name.setVisibility(label || variantType == null ? View.VISIBLE : View.GONE);
        holder.name.setText(label(variant));
        holder.name.setSelected(variant.isSelected());
        holder.image.setVisibility(label ? View.GONE : View.VISIBLE);
        // Glide loads only for swatches that show their image.
        if (!label) Glide.with(holder.image).load(image).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // onOpen wins when set. In the tooltip the position is read at click time, and a
            // holder with no position, such as one being removed, ignores the tap.
            if (onOpen != null) onOpen.run();
            else if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) onPick.accept(holder.getAdapterPosition());
        });
    }

    private static String label(Variant variant) {
        List<OptionValue> values = variant.getOption_values();
        // The first option value's presentation, or the variant's name when there are no option
        // values.
        return values != null && !values.isEmpty() ? values.get(0).getPresentation() : variant.getName();
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }

    /**
     * Finds both views once, so recycled rows reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.variant_image);
            name = itemView.findViewById(R.id.variant_name);
        }
    }
}
