/*
 * Binds PreferencesActivity's toolbar, its title, two switches and two clickable
 * deals-and-promotions texts, and sends clicks on both texts to the same onViewClicked method.
 * Toolbar ids come from the core module's R and the rest from this module's R, so the two must not
 * be mixed up when ids change. The clickable views are also kept in private fields so unbind can
 * detach their listeners.
 */
package com.jalledor.android.main.home.preferences;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.main.R;

public class PreferencesActivity_ViewBinding implements Unbinder {
    private PreferencesActivity target;

    /**
     * Kept apart from target's field so the listener can still be removed after target's fields
     * have been nulled.
     */
    private View dealsPromosLabelView;

    private View dealsPromosFrequencyView;

    public PreferencesActivity_ViewBinding(PreferencesActivity target, View source) {
        this.target = target;

        target.toolbarTitleText = Utils.findRequiredViewAsType(source, com.jalledor.android.core.R.id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.jalledor.android.core.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // No listener is attached to either switch in this binding; only their references are
        // assigned.
        target.orderUpdatesSwitch = Utils.findRequiredViewAsType(source, R.id.order_updates_switch, "field 'orderUpdatesSwitch'", Switch.class);
        target.dealsPromosSwitch = Utils.findRequiredViewAsType(source, R.id.deals_promos_switch, "field 'dealsPromosSwitch'", Switch.class);
        View view;
        // The view is looked up once and then cast, because it serves both as a field and as a
        // click source; the description names both uses, so a failure says which binding broke.
        view = Utils.findRequiredView(source, R.id.deals_promos_label, "field 'dealsPromosLabel' and method 'onViewClicked'");
        target.dealsPromosLabel = Utils.castView(view, R.id.deals_promos_label, "field 'dealsPromosLabel'", TextView.class);
        dealsPromosLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.deals_promos_frequency_value, "field 'dealsPromosFrequencyValue' and method 'onViewClicked'");
        // Both texts call the same onViewClicked, which takes no argument, so a tap on the label
        // and a tap on the frequency value have the same effect.
        target.dealsPromosFrequencyValue = Utils.castView(view, R.id.deals_promos_frequency_value, "field 'dealsPromosFrequencyValue'", TextView.class);
        dealsPromosFrequencyView = view;
        // Debouncing is shared across ButterKnife click listeners, so quick taps on both texts in
        // a row run onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PreferencesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleText = null;
        target.toolbar = null;
        target.orderUpdatesSwitch = null;
        target.dealsPromosSwitch = null;
        target.dealsPromosLabel = null;
        target.dealsPromosFrequencyValue = null;

        // Listeners are removed as well as fields nulled, because each anonymous listener captures
        // target and would keep the activity reachable through these views.
        dealsPromosLabelView.setOnClickListener(null);
        dealsPromosLabelView = null;
        dealsPromosFrequencyView.setOnClickListener(null);
        dealsPromosFrequencyView = null;
    }
}
