/*
 * Holds the manual UPC entry screen's root, input field, error text and submit button, all of
 * which the caller passes in. Nothing here inflates a layout or looks up a view.
 */
package com.jalledor.android.databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of R.layout.fragment_manual_upc_entry; ManualUpcEntryFragment looks the views up itself. */
public final class FragmentManualUpcEntryBinding {
    private final NestedScrollView rootView;
    public final TextInputEditText inputField;
    public final TextView errorView;
    public final AppCompatButton submitButton;

    /**
     * Each field keeps the reference it is given, and none of them is checked for null.
     */
    public FragmentManualUpcEntryBinding(NestedScrollView rootView, TextInputEditText inputField, TextView errorView,
            AppCompatButton submitButton) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.errorView = errorView;
        this.submitButton = submitButton;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
