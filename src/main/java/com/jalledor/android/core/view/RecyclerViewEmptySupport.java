/*
 * A RecyclerView that toggles a separate empty view. An observer on the current adapter reruns the
 * empty check after every data change, and setAdapter and setEmptyView rerun it too. After each
 * check, once both are set, exactly one of the list and the empty view is visible.
 */
package com.jalledor.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every kind of change, including moves and payload updates, leads to the same full check of
     * the item count.
     */
    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    void updateEmptyState() {
        // Does nothing until both an empty view and an adapter exist. An adapter with 0 items
        // shows the empty view and hides the list, and 1 item does the reverse.
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);

            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Detaching from the old adapter keeps its later changes from toggling visibility for
            // a list that no longer shows it.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        updateEmptyState();
    }

    public boolean hasItems() {
        return getAdapter() != null && getAdapter().getItemCount() > 0;
    }

    public boolean hasEmptyView() {
        return emptyView != null;
    }
}
