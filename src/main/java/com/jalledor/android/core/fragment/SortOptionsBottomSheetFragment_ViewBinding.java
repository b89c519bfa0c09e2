/*
 * Connects SortOptionsBottomSheetFragment to its layout by finding its check images and
 * option-group layouts by id and storing them in the fragment's fields. It also finds the five
 * clickable option views and gives each one a debouncing listener that forwards the click to the
 * fragment's onClick, which maps the view id to a sort order. unbind clears every field, removes
 * every listener and drops the fragment reference, and a second call throws.
 */
package com.jalledor.android.core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class SortOptionsBottomSheetFragment_ViewBinding implements Unbinder {
  private SortOptionsBottomSheetFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View relevanceView;
  private View newItemsView;
  private View ascendingPriceView;
  private View descendingPriceView;
  private View bestsellersView;

  public SortOptionsBottomSheetFragment_ViewBinding(final SortOptionsBottomSheetFragment target, View source) {
    this.target = target;

    target.relevanceCheck = Utils.findRequiredViewAsType(source, AppResources.Id.relevance_check, "field 'relevanceCheck'", ImageView.class);
    target.newCheck = Utils.findRequiredViewAsType(source, AppResources.Id.new_check, "field 'newCheck'", ImageView.class);
    target.ascendingPriceCheck = Utils.findRequiredViewAsType(source, AppResources.Id.ascending_price_check, "field 'ascendingPriceCheck'", ImageView.class);
    target.descendingPriceCheck = Utils.findRequiredViewAsType(source, AppResources.Id.descending_price_check, "field 'descendingPriceCheck'", ImageView.class);
    target.priceOptionsLayout = Utils.findRequiredViewAsType(source, AppResources.Id.price_options_layout, "field 'priceOptionsLayout'", LinearLayout.class);
    target.relevanceLayout = Utils.findRequiredViewAsType(source, AppResources.Id.relevance_layout, "field 'relevanceLayout'", LinearLayout.class);
    target.bestsellersCheck = Utils.findRequiredViewAsType(source, AppResources.Id.bestsellers_check, "field 'bestsellersCheck'", ImageView.class);
    target.bestsellersLayout = Utils.findRequiredViewAsType(source, AppResources.Id.bestsellers_layout, "field 'bestsellersLayout'", LinearLayout.class);
    // Each listener sends the clicked view to onClick, and DebouncingOnClickListener ignores
    // further clicks that arrive in quick succession.
    relevanceView = Utils.findRequiredView(source, AppResources.Id.relevance, "method 'onClick'");
    relevanceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    newItemsView = Utils.findRequiredView(source, AppResources.Id.new_items, "method 'onClick'");
    newItemsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    ascendingPriceView = Utils.findRequiredView(source, AppResources.Id.ascending_price, "method 'onClick'");
    ascendingPriceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    descendingPriceView = Utils.findRequiredView(source, AppResources.Id.descending_price, "method 'onClick'");
    descendingPriceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    bestsellersView = Utils.findRequiredView(source, AppResources.Id.bestsellers, "method 'onClick'");
    bestsellersView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SortOptionsBottomSheetFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relevanceCheck = null;
    target.newCheck = null;
    target.ascendingPriceCheck = null;
    target.descendingPriceCheck = null;
    target.priceOptionsLayout = null;
    target.relevanceLayout = null;
    target.bestsellersCheck = null;
    target.bestsellersLayout = null;

    // Removing the listeners drops the only references these views hold to the fragment through
    // the anonymous classes.
    relevanceView.setOnClickListener(null);
    relevanceView = null;
    newItemsView.setOnClickListener(null);
    newItemsView = null;
    ascendingPriceView.setOnClickListener(null);
    ascendingPriceView = null;
    descendingPriceView.setOnClickListener(null);
    descendingPriceView = null;
    bestsellersView.setOnClickListener(null);
    bestsellersView = null;
  }
}
