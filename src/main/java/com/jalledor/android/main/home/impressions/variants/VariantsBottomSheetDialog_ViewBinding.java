/*
 * Looks up the dialog's RecyclerView by id when the dialog binds its view, and clears that field
 * again on unbind, which VariantsBottomSheetDialog calls from onDestroyView.
 */
package com.jalledor.android.main.home.impressions.variants;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.main.R;

public class VariantsBottomSheetDialog_ViewBinding implements Unbinder {
    private VariantsBottomSheetDialog target;

    public VariantsBottomSheetDialog_ViewBinding(VariantsBottomSheetDialog target, View source) {
        this.target = target;

        // Throws if the inflated layout lacks this id or the view found is not a RecyclerView.
        target.variantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.variants_recyclerview, "field 'variantsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VariantsBottomSheetDialog target = this.target;
        // Unbinding works only once; a repeat call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.variantsRecyclerView = null;
    }
}
