/*
 * Connects VariantViewHolder's image, title and subtitle fields to the views inside a row, and
 * disconnects them again. The constructor looks each id up in the source view, and unbind nulls
 * the same fields once.
 */
package com.jalledor.android.main.home.impressions.variants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.main.R;

public class VariantViewHolder_ViewBinding implements Unbinder {
    private VariantViewHolder target;

    public VariantViewHolder_ViewBinding(VariantViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has the wrong
        // type, so a layout change fails at binding time instead of leaving a null field.
        target.variantImage = Utils.findRequiredViewAsType(source, R.id.variant_imageview, "field 'variantImage'", ImageView.class);
        target.variantTitle = Utils.findRequiredViewAsType(source, R.id.variant_title, "field 'variantTitle'", TextView.class);
        target.variantSubtitle = Utils.findRequiredViewAsType(source, R.id.variant_subtitle, "field 'variantSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        VariantViewHolder target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.variantImage = null;
        target.variantTitle = null;
        target.variantSubtitle = null;
    }
}
