/*
 * Overrides only the upward scroll check, basing it on whether item 0 is the first visible item;
 * downward checks keep the default behaviour.
 */
package com.jalledor.android.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;

public class BottomSheetRecyclerView extends RecyclerViewEmptySupport {

    public BottomSheetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // -1 means upward. Once item 0 is the first visible item this answers false even if that
        // item is partly scrolled off; a first visible position of 3 gives true.
        if (direction == -1) {
            int firstVisiblePosition = -1;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            } else if (getLayoutManager() instanceof FlexboxLayoutManager) {
                firstVisiblePosition = ((FlexboxLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            }
            // With any other layout manager the position stays -1, so this answers true.
            return firstVisiblePosition != 0;
        } else {
            return super.canScrollVertically(direction);
        }
    }
}
