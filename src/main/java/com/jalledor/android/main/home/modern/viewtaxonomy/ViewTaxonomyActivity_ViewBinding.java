/*
 * Sets ViewTaxonomyActivity's recyclerView field from the view with id cards_list, and clears it
 * on unbind.
 */
package com.jalledor.android.main.home.modern.viewtaxonomy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class ViewTaxonomyActivity_ViewBinding implements Unbinder {
    private ViewTaxonomyActivity target;

    public ViewTaxonomyActivity_ViewBinding(ViewTaxonomyActivity target, View source) {
        this.target = target;

        // The lookup goes by id only, and the id differs from the field name, so renaming
        // cards_list in the layout requires changing it here. It throws if the view is missing or
        // is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cards_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewTaxonomyActivity target = this.target;
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
