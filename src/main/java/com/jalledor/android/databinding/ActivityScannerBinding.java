/*
 * Inflates the scanner screen's layout without a parent and looks up its five child views once, in
 * the private constructor. The root must be a LinearLayout, or the cast in inflate throws a
 * ClassCastException.
 */
package com.jalledor.android.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalledor.android.R;

/** View binding of R.layout.activity_scanner. */
public final class ActivityScannerBinding {
    private final LinearLayout rootView;
    public final ImageView close;
    public final TextView title;
    public final TextView subtitle;
    public final FrameLayout homeContainer;
    public final TextView footer;

    private ActivityScannerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the inflated tree, and an id that is absent from the layout leaves
        // its field null instead of failing here.
        this.close = rootView.findViewById(R.id.close);
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.homeContainer = rootView.findViewById(R.id.home_container);
        this.footer = rootView.findViewById(R.id.footer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityScannerBinding inflate(LayoutInflater inflater) {
        // Because no parent is given, the root's own layout attributes apply only once the caller
        // adds it to a container.
        return new ActivityScannerBinding((LinearLayout) inflater.inflate(R.layout.activity_scanner, null, false));
    }
}
