/*
 * Works as an endless-scroll trigger. On each scroll it compares the item count with the count
 * seen at the last request to tell when a requested page has arrived. Once the last visible item
 * comes within the threshold of the end, it calls onLoadMore with the next page number. A
 * shrinking item count is treated as a new list and starts again from page 1.
 */
package com.jalledor.android.core.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end. Pages count
 * from 1; reset() starts over for a new first page.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final RecyclerView.LayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so nothing is requested until the first page's items appear.
     */
    private boolean loading = true;

    public PaginationScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // Layout managers that are not linear report 0, so the threshold alone decides.
        int lastVisibleItemPosition = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : 0;
        // Counted in rows on grids; e.g. 2 spans make the threshold 10 items.
        int threshold = layoutManager instanceof GridLayoutManager
                ? VISIBLE_THRESHOLD * ((GridLayoutManager) layoutManager).getSpanCount() : VISIBLE_THRESHOLD;

        if (totalItemCount < previousTotalItemCount) {
            reset();
            previousTotalItemCount = totalItemCount;
            // An emptied list waits for items; a shrunk but non-empty list may request page 2 at
            // once.
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // E.g. 20 items, last visible 11, threshold 10: 21 > 20 requests the next page.
        if (!loading && lastVisibleItemPosition + threshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public void reset() {
        currentPage = 1;
        previousTotalItemCount = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
