/*
 * Lists filter options as pill toggles and keeps a shared list of the chosen ones. A tap on a pill
 * resolves its adapter position, and toggleSelection adds or removes the option in
 * selectedOptions. notifyItemChanged then makes bind recolor the pill through isSelected.
 * Selection is matched by taxonId, not by object identity. selectedOptions is held by reference,
 * so the caller that passed it sees every change.
 */
package com.jalledor.android.core.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalledor.android.core.R;
import com.jalledor.android.core.adapter.BaseListAdapter;
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder;
import com.jalledor.android.core.model.sort.FilterOption;

import java.util.List;
import java.util.ListIterator;

public class FilterOptionsAdapter extends BaseListAdapter<FilterOption, RecyclerView.ViewHolder>{

    /**
     * Owned by the caller; toggleSelection, setItems and clearSelection mutate it in place.
     */
    List<FilterOption> selectedOptions;

    public FilterOptionsAdapter(List<FilterOption> items, List<FilterOption> selectedOptions) {
        super(items);
        this.selectedOptions = selectedOptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BindableViewHolder<FilterOption> createItemViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same layout, inflated without attaching so RecyclerView can add
        // it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_option_item, parent, false);
        return new FilterOptionViewHolder(view);
    }

    public void toggleSelection(int position) {
        FilterOption filterOption = items.get(position);
        boolean removed = false;
        // Example: with selected ids [5, 9], tapping taxonId 9 removes index 1, while tapping
        // taxonId 7 finds no match and appends it. The tapped item's taxonId must be non-null.
        for (int i = 0; i < selectedOptions.size(); i++) {
            if (filterOption.taxonId.equals(selectedOptions.get(i).taxonId)) {
                selectedOptions.remove(i);
                removed = true;
                break;
            }
        }

        if (!removed) {
            selectedOptions.add(filterOption);
        }

        // Rebinds only this row so its colors show the new state.
        notifyItemChanged(position);
    }

    public boolean isSelected(FilterOption filterOption) {
        for (int i = 0; i < selectedOptions.size(); i++) {
            if (filterOption.taxonId.equals(selectedOptions.get(i).taxonId))
                return true;
        }

        return false;
    }

    @Override
    public void setItems(List<FilterOption> items) {
        super.setItems(items);

        // removes now invalid selections.
        ListIterator<FilterOption> iterator = selectedOptions.listIterator();
        while (iterator.hasNext()) {
            FilterOption selectedFilterOption = iterator.next();
            boolean found = false;

            for (int i = 0; i < items.size(); i++) {
                if (selectedFilterOption.taxonId.equals(items.get(i).taxonId)) {
                    found = true;
                    break;
                }
            }

            if (!found)
                iterator.remove();
        }
    }

    public void clearSelection() {
        selectedOptions.clear();
        // Any row may change color, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public class FilterOptionViewHolder extends BindableViewHolder<FilterOption> {
        @BindView(R.id.filter_option)
        TextView filterOptionTextView;

        public FilterOptionViewHolder(View itemView) {
            super(itemView);

            // filterOptionTextView must already be bound when the superclass constructor returns,
            // or this throws NullPointerException.
            filterOptionTextView.setOnClickListener(v -> onFilterOptionClicked(v));
        }

        private void onFilterOptionClicked(View v) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or awaits layout; skipping it
            // avoids items.get(-1).
            if (position != RecyclerView.NO_POSITION)
                toggleSelection(position);
        }

        @Override
        public void bind(FilterOption filterOption) {
            if (isSelected(filterOption)) {
                filterOptionTextView.setBackgroundResource(R.drawable.orange_pill_background);
                filterOptionTextView.setTextColor(androidx.core.content.ContextCompat.getColor(
                        filterOptionTextView.getContext(),
                        R.color.white));
            } else {
                filterOptionTextView.setBackgroundResource(R.drawable.gray_pill_background);
                filterOptionTextView.setTextColor(androidx.core.content.ContextCompat.getColor(
                        filterOptionTextView.getContext(),
                        R.color.dark_gray2_text_color));
            }

            // Example: name Birds with count 12 shows as Birds (12).
            filterOptionTextView.setText(filterOption.name + " (" + filterOption.count + ")");
        }
    }
}
