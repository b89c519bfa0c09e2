/*
 * Hides a floating action button while a nested vertical scroll inside its CoordinatorLayout
 * scrolls content forward, and shows it again when the scroll reverses. onStartNestedScroll
 * accepts vertical scrolls so that the layout then calls onNestedScroll. There, the sign of the
 * consumed vertical distance chooses between hiding and showing.
 */
package com.jalledor.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * The Context and AttributeSet constructor lets CoordinatorLayout create this behavior when a
     * layout names it. Neither argument is used.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // The test is exact equality, so a scroll that reports both axes fails it and falls back
        // to the base class decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fab, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Example: a dyConsumed of 12 on a visible button hides it, -5 on a hidden button shows
        // it, and 0 changes nothing. The visibility checks keep hide and show from being called
        // again on every scroll step.
        if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE) {
            // User dragged the scroll view up, hide the FAB
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton button) {
                    // Keep the button INVISIBLE rather than GONE so it still receives nested scroll events
                    button.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && fab.getVisibility() != View.VISIBLE){
            // User dragged the scroll view down, show the FAB
            fab.show();
        }
    }
}
