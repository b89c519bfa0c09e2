/*
 * Sets CategoriesLandingActivity's recyclerView field from the view with id
 * categories_recycler_view, and nulls it on unbind.
 */
package com.jalledor.android.main.home.modern.categories;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

public class CategoriesLandingActivity_ViewBinding implements Unbinder {
    private CategoriesLandingActivity target;

    public CategoriesLandingActivity_ViewBinding(CategoriesLandingActivity target, View source) {
        this.target = target;

        // The id comes from the core module's R class. A missing view, or one that is not a
        // RecyclerViewEmptySupport, makes binding throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.categories_recycler_view, "field 'recyclerView'", RecyclerViewEmptySupport.class);
    }

    @Override
    public void unbind() {
        CategoriesLandingActivity target = this.target;
        // target also serves as the bound flag: once it is nulled, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
