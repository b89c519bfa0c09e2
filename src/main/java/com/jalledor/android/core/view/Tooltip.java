/*
 * Wraps a PopupWindow around a horizontal RecyclerView fed by the caller's adapter and placed
 * against an anchor view. The Builder collects the anchor, gravity, adapter and callbacks. build
 * creates the popup at once, so setAnchor must come first, because the constructor reads the
 * anchor's context. show places the popup below or above the anchor, or runs onAddClick instead.
 */
package com.jalledor.android.core.view;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A popup beside an anchor view holding a row of items (a product's variants). When the popup
 * would not fit on the screen below its anchor, it is not shown and onAddClick runs instead (the
 * caller scrolls and shows it again).
 */
public class Tooltip {

    private final PopupWindow popup;
    private final View anchor;
    private final int position;
    private final Runnable onAddClick;

    private Tooltip(Builder builder) {
        anchor = builder.anchor;
        position = builder.position;
        onAddClick = builder.onAddClick;
        RecyclerView list = new RecyclerView(anchor.getContext());
        list.setLayoutManager(new LinearLayoutManager(anchor.getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(builder.adapter);
        list.setBackgroundColor(0xFFFFFFFF);
        // Focusable, so the popup takes touches and the back press; with outside touch enabled, a
        // tap outside dismisses it.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        if (builder.onDismiss != null) popup.setOnDismissListener(builder.onDismiss::run);
    }

    public Tooltip show() {
        View content = popup.getContentView();
        // Measured without limits to learn the popup's natural height before it is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        // A zero-height visible frame counts as fitting; otherwise the anchor's bottom plus the
        // popup height must not pass the frame bottom, e.g. anchor top 1500, height 100, popup
        // 300, frame bottom 1800: 1900 does not fit.
        boolean fits = frame.height() == 0
                || location[1] + anchor.getHeight() + content.getMeasuredHeight() <= frame.bottom;
        // Without onAddClick, a popup that does not fit is still shown.
        if (!fits && onAddClick != null) {
            onAddClick.run();
        } else if (position == Gravity.TOP) {
            // The negative offset moves the popup from below the anchor to directly above it.
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        } else {
            popup.showAsDropDown(anchor);
        }
        return this;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private View anchor;
        /**
         * Defaults to below the anchor; only Gravity.TOP places it above.
         */
        private int position = Gravity.BOTTOM;
        private RecyclerView.Adapter<?> adapter;
        private Runnable onAddClick;
        private Runnable onDismiss;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setPosition(int gravity) {
            this.position = gravity;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        /** Runs instead of showing when the tooltip would not fit below its anchor. */
        public Builder setOnAddClick(Runnable onAddClick) {
            this.onAddClick = onAddClick;
            return this;
        }

        public Builder setOnDismiss(Runnable onDismiss) {
            this.onDismiss = onDismiss;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
