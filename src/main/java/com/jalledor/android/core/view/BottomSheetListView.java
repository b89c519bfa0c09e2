/*
 * A ListView that, while scrolled away from its top, asks its parent to stop intercepting touches,
 * so the list keeps the gesture instead of the parent.
 */
package com.jalledor.android.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // returns true if the list is not scrolled to its very top.
    public boolean canScrollUp(AbsListView absListView) {
        // An absent or empty list counts as being at the top.
        if (absListView == null || absListView.getChildCount() <= 0)
            return false;

        boolean original = absListView.getFirstVisiblePosition() != 0 || absListView.getChildAt(0).getTop() != 0;
        boolean last = original && getLastVisiblePosition() == absListView.getChildCount();

        return original || last;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollUp(this))
            this.getParent().requestDisallowInterceptTouchEvent(true);

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claims every touch for this view, so child rows never receive touch events directly and
        // all of them go through onTouchEvent.
        return true;
    }
}
