/*
 * Shows a two-level category list in a RecyclerView where only top-level rows exist at first, and
 * tapping one inserts or removes its children directly below it. The adapter keeps its own copy of
 * the taxon list and mutates it in place. A row counts as a header when its parent id equals that
 * of the first taxon passed in, which drives both the view type and where a collapse stops
 * removing rows. Expanded header ids live in a set so the arrow's rotation survives rebinding.
 * Click callbacks receive adapter positions, which shift as rows are inserted and removed.
 */
package com.jalledor.android.main.adapter;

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
import com.jalledor.android.core.model.Taxon;
import com.jalledor.android.core.view.listener.PositionClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CategoriesExpandableRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Working list that grows and shrinks as headers expand and collapse, so any position is valid
     * only against its current state.
     */
    private List<Taxon> taxons;
    /**
     * Parent id shared by all header rows; stays -1 when the adapter is built from an empty list.
     */
    private int rootParentId = -1;
    private PositionClickListener headerListener;
    private PositionClickListener subCategoryListener;
    /**
     * Ids of headers whose children are currently inserted into the list.
     */
    private Set<Integer> expandedIds = new HashSet<>();

    public CategoriesExpandableRecyclerViewAdapter(List<Taxon> taxons, PositionClickListener subCategoryListener, PositionClickListener headerListener) {
        // Copied into a new ArrayList so inserting and removing rows leaves the caller's list
        // unchanged.
        this.taxons = new ArrayList<>(taxons);
        this.subCategoryListener = subCategoryListener;
        this.headerListener = headerListener;

        if (!taxons.isEmpty()) {
            // Example: if the first taxon has parent id 7, every row whose parent id is 7 is
            // treated as a header.
            rootParentId = taxons.get(0).getParent_id();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View type 0 is a header; any other value, which getItemViewType gives as 1, is a
        // sub-category row.
        if (viewType != 0) {
            View subCategoryItemView = inflater.inflate(AppResources.Layout.sub_category_item, parent, false);
            return new SubCategoryViewHolder(subCategoryItemView);
        } else {
            View categoryHeaderview = inflater.inflate(AppResources.Layout.category_header_item, parent, false);
            return new HeaderViewHolder(categoryHeaderview);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Taxon taxon = taxons.get(position);
        if (viewHolder.getItemViewType() != 0) {
            SubCategoryViewHolder holder = (SubCategoryViewHolder) viewHolder;
            holder.subCategoryTitleTextView.setText(taxons.get(position).getName());
            // The click reads the holder's adapter position at click time rather than the bound
            // position, so rows inserted above it do not make it stale.
            holder.itemView.setOnClickListener(view -> {
                onSubCategoryClicked(viewHolder, view);
            });
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.taxon = taxon;
            holder.titleTextView.setText(taxon.getName());

            // Without a small retina URL, any earlier Glide request on this recycled view is
            // cleared so another category's icon cannot show.
            if (taxon.getIconImage() != null && !TextUtils.isEmpty(taxon.getIconImage().getUrlSmallRetina())) {
                Glide.with(viewHolder.itemView.getContext())
                        .load(taxon.getIconImage().getUrlSmallRetina())
                        .into(holder.categoryIcon);
            } else {
                Glide.with(viewHolder.itemView.getContext()).clear(holder.categoryIcon);
                holder.categoryIcon.setImageResource(AppResources.Color.transparent);
            }

            // Set without animation because this is a rebind, not a user toggle.
            updateExpandIndicator(holder.expandActionView, expandedIds.contains(taxon.getId()), false);
            holder.itemView.setOnClickListener(view -> {
                toggleChildren(viewHolder, taxon, holder, view);
            });
        }
    }

    /**
     * Notifies the header listener before the list changes, then collapses or expands. Collapse
     * removes every row after the header up to the next header or the end of the list. Expand
     * inserts an "All <name>" row plus the taxon's children right after the header; with the
     * header at 2 and 3 children, rows 3 to 6 are inserted and 4 items are notified.
     */
    private void toggleChildren(RecyclerView.ViewHolder viewHolder, Taxon taxon, HeaderViewHolder holder, View view) {
        if (headerListener != null) {
            headerListener.onPositionClicked(viewHolder.getAdapterPosition());
        }

        if (expandedIds.contains(taxon.getId())) {
            // The header's index is looked up in the list from the taxon bound to the holder.
            int position = taxons.indexOf(holder.taxon);
            position++;

            int start = position;
            int itemsRemoved = 0;
            // Remove the following rows until the next header row
            while ((taxons.size() > position) && !isHeaderPosition(position)) {
                taxons.remove(position);
                itemsRemoved++;
            }

            expandedIds.remove(taxon.getId());
            notifyItemRangeRemoved(start, itemsRemoved);
        } else {

            int position = taxons.indexOf(holder.taxon);
            int start = position;
            start++;
            position++;

            // "All ..." row that stands for the category itself
            Taxon firstEmptyTaxon = new Taxon();
            // Gets the category's id as both id and parent id, so isHeaderPosition treats it as a
            // child row.
            firstEmptyTaxon.setName(String.format("All %s", taxon.getName()));
            firstEmptyTaxon.setId(taxon.getId());
            firstEmptyTaxon.setParent_id(taxon.getId());
            firstEmptyTaxon.setLevel(taxon.getLevel());

            taxons.add(start, firstEmptyTaxon);
            start++;

            for (Taxon child : taxon.getTaxons()) {
                taxons.add(start, child);
                start++;
            }

            // start - position is the child count plus one for the "All" row.
            notifyItemRangeInserted(position, start - position);
            expandedIds.add(taxon.getId());
        }

        updateExpandIndicator(holder.expandActionView, expandedIds.contains(taxon.getId()), true);
    }

    private void onSubCategoryClicked(RecyclerView.ViewHolder viewHolder, View view) {
        subCategoryListener.onPositionClicked(viewHolder.getAdapterPosition());
    }

    @Override
    public int getItemViewType(int position) {
        // Computed from the current list, so a row's type follows its parent id rather than its
        // index.
        return isHeaderPosition(position) ? 0 : 1;
    }

    private boolean isHeaderPosition(int position) {
        return taxons.get(position).getParent_id() == rootParentId;

    }

    @Override
    public int getItemCount() {
        return taxons.size();
    }

    /**
     * Counts the same rows as getItemCount, inserted child rows included.
     */
    public int getTaxonCount() {
        return taxons.size();
    }

    public Taxon getTaxon(int position) {
        // Out-of-range positions, such as RecyclerView.NO_POSITION (-1) from a detached holder,
        // give null.
        if (position >= 0 && position < taxons.size()) {
            return taxons.get(position);
        }
        return null;
    }

    private void updateExpandIndicator(View actionView, boolean expanded, boolean withAnimation) {
        if (withAnimation) {
            // 180 degrees marks an expanded header, 0 a collapsed one.
            actionView.animate().rotation(expanded ? 180f : 0f);
        } else {
            actionView.setRotation(expanded ? 180f : 0f);
        }
    }

    static class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(AppResources.Id.sub_category_name_text_view)
        public TextView subCategoryTitleTextView;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(AppResources.Id.category_header_text_view)
        public TextView titleTextView;

        @BindView(AppResources.Id.expand_category_image_view)
        public ImageView expandActionView;


        @BindView(AppResources.Id.category_icon)
        public ImageView categoryIcon;

        /**
         * Taxon last bound to this header, used to find the header's current index when it is
         * toggled.
         */
        public Taxon taxon;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
