/*
 * Binds OffersActivity's toolbar and its title text, both found by ids from the core module, and
 * nulls both fields on unbind.
 */
package com.jalledor.android.main.home.offers;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class OffersActivity_ViewBinding implements Unbinder {
    private OffersActivity target;

    public OffersActivity_ViewBinding(OffersActivity target, View source) {
        this.target = target;

        target.toolbarTitleText = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
        // The type checked is the AndroidX Toolbar; a platform Toolbar in the layout would fail
        // the check and throw.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        OffersActivity target = this.target;
        // A second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleText = null;
        target.toolbar = null;
    }
}
