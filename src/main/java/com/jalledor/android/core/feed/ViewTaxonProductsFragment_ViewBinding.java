/*
 * Connects ViewTaxonProductsFragment to its layout by looking up the four required views by id in
 * the source view and storing them in the fragment's fields. unbind clears those fields and the
 * link to the fragment, and may be called only once.
 */
package com.jalledor.android.core.feed;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

public class ViewTaxonProductsFragment_ViewBinding implements Unbinder {
  private ViewTaxonProductsFragment target;

  public ViewTaxonProductsFragment_ViewBinding(ViewTaxonProductsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has another type, and the
    // quoted name appears in that error.
    target.productsRecyclerView = Utils.findRequiredViewAsType(source, AppResources.Id.cards_list, "field 'productsRecyclerView'", RecyclerViewEmptySupport.class);
    target.noProductMessage = Utils.findRequiredViewAsType(source, AppResources.Id.no_product_message, "field 'noProductMessage'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, AppResources.Id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sortButton = Utils.findRequiredViewAsType(source, AppResources.Id.sort_button, "field 'sortButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ViewTaxonProductsFragment target = this.target;
    // A second unbind fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRecyclerView = null;
    target.noProductMessage = null;
    target.swipeRefreshLayout = null;
    target.sortButton = null;
  }
}
