/*
 * Connects a ViewTaxonLevel2Activity to its inflated layout: the constructor looks up seven views
 * by resource ID, stores each in a field of the activity, and hooks a click handler on one more
 * view that only this binding keeps. unbind reverses that: it nulls the activity's fields and
 * detaches the listener. It can run once per binding. Every view must exist in source when the
 * constructor runs, or it throws.
 */
package com.jalledor.android.main.taxon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jalledor.android.core.AppResources;

public class ViewTaxonLevel2Activity_ViewBinding implements Unbinder {
    private ViewTaxonLevel2Activity target;

    /**
     * Kept only so unbind can detach the click listener; the activity gets no field for this view.
     */
    private View sortOptionView;

    public ViewTaxonLevel2Activity_ViewBinding(ViewTaxonLevel2Activity target, View source) {
        this.target = target;

        target.toolbarTitleText = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
        target.cartCounter = Utils.findRequiredViewAsType(source, AppResources.Id.cart_counter, "field 'cartCounter'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_with_title, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, AppResources.Id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, AppResources.Id.viewpager, "field 'viewpager'", ViewPager.class);
        target.sortButton = Utils.findRequiredViewAsType(source, AppResources.Id.sort_button, "field 'sortButton'", FloatingActionButton.class);
        target.sortOptionsCircleLayout = Utils.findRequiredViewAsType(source, AppResources.Id.sort_options_circle_layout, "field 'sortOptionsCircleLayout'", RelativeLayout.class);
        View view;
        // The description string appears only in the exception message when the sort option view
        // is missing from source.
        view = Utils.findRequiredView(source, AppResources.Id.sort_option, "method 'onViewClicked'");
        sortOptionView = view;
        // Clicks are forwarded with the clicked view, so onViewClicked receives the sort option
        // view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ViewTaxonLevel2Activity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleText = null;
        target.cartCounter = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.sortButton = null;
        target.sortOptionsCircleLayout = null;

        sortOptionView.setOnClickListener(null);
        sortOptionView = null;
    }
}
