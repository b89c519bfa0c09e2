/*
 * Wraps the start screen's inflated root, a FrameLayout, and looks up no child views. inflate
 * builds it without a parent, and a root of any other type makes the cast throw.
 */
package com.jalledor.android.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.jalledor.android.R;

/** View binding of R.layout.activity_start_screen. */
public final class ActivityStartScreenBinding {
    private final FrameLayout rootView;

    private ActivityStartScreenBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityStartScreenBinding inflate(LayoutInflater inflater) {
        return new ActivityStartScreenBinding((FrameLayout) inflater.inflate(R.layout.activity_start_screen, null, false));
    }
}
