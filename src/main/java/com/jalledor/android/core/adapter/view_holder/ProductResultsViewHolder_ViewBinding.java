/*
 * Assigns ProductResultsViewHolder's header text view from the item view and clears it on unbind,
 * which throws if called a second time.
 */
package com.jalledor.android.core.adapter.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class ProductResultsViewHolder_ViewBinding implements Unbinder {
    private ProductResultsViewHolder target;

    public ProductResultsViewHolder_ViewBinding(final ProductResultsViewHolder target, View source) {
        this.target = target;
        // Throws, naming the field, when source lacks results_header_textview or that view is not
        // a TextView, so a bad item layout fails here rather than later in bind.
        target.resultsHeaderTextView =
                Utils.findRequiredViewAsType(source, AppResources.Id.results_header_textview,
                        "field 'resultsHeaderTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductResultsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.resultsHeaderTextView = null;
    }
}
