/*
 * Wires a ViewTaxonLevel1Activity to its layout: it finds seven required views by ID, stores them
 * in the activity's fields, and routes clicks on the sort button to onSortButtonViewClicked.
 * unbind nulls those fields and removes the listener. It must follow the constructor and may run
 * only once.
 */
package com.jalledor.android.main.taxon.level1;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalledor.android.core.AppResources;

public class ViewTaxonLevel1Activity_ViewBinding implements Unbinder {
  private ViewTaxonLevel1Activity target;

  private View sortButtonView;

  public ViewTaxonLevel1Activity_ViewBinding(ViewTaxonLevel1Activity target, View source) {
    this.target = target;

    target.viewTaxonLevel1ChildTaxons = Utils.findRequiredViewAsType(source, AppResources.Id.view_taxon_level_1_child_taxons, "field 'viewTaxonLevel1ChildTaxons'", RecyclerView.class);
    target.viewTaxonLevel1Products = Utils.findRequiredViewAsType(source, AppResources.Id.view_taxon_level_1_products, "field 'viewTaxonLevel1Products'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_with_title, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleText = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
    // The sort button is both a field and a click target. It is found once as a plain View, then
    // cast for the field and kept untyped for the listener.
    View view = Utils.findRequiredView(source, AppResources.Id.sort_button, "field 'sortButton' and method 'onSortButtonViewClicked'");
    target.sortButton = Utils.castView(view, AppResources.Id.sort_button, "field 'sortButton'", FloatingActionButton.class);
    sortButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself. The
    // handler ignores which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSortButtonViewClicked();
      }
    });
    // Lookups after the listener is set still throw if their views are missing, so the activity
    // would end up partly bound.
    target.sortOptionsCircleLayout = Utils.findRequiredViewAsType(source, AppResources.Id.sort_options_circle_layout, "field 'sortOptionsCircleLayout'", RelativeLayout.class);
    target.cartCounter = Utils.findRequiredViewAsType(source, AppResources.Id.cart_counter, "field 'cartCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewTaxonLevel1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTaxonLevel1ChildTaxons = null;
    target.viewTaxonLevel1Products = null;
    target.toolbar = null;
    target.toolbarTitleText = null;
    target.sortButton = null;
    target.sortOptionsCircleLayout = null;
    target.cartCounter = null;

    // sortButtonView still holds the view after the activity's field is cleared, so the listener
    // can be removed here.
    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
  }
}
