/*
 * Links the product fragment's four view fields to views found by id under the given root view,
 * failing at once if a view is missing or has the wrong type. unbind clears the same fields and
 * then refuses a second call.
 */
package com.jalledor.android.main.home.products;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

public class HomeProductsFragment_ViewBinding implements Unbinder {
  private HomeProductsFragment target;

  public HomeProductsFragment_ViewBinding(HomeProductsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that error.
    target.productsRecyclerView = Utils.findRequiredViewAsType(source, AppResources.Id.cards_list, "field 'productsRecyclerView'", RecyclerViewEmptySupport.class);
    target.noProductMessage = Utils.findRequiredViewAsType(source, AppResources.Id.no_product_message, "field 'noProductMessage'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, AppResources.Id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sortButton = Utils.findRequiredViewAsType(source, AppResources.Id.sort_button, "field 'sortButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HomeProductsFragment target = this.target;
    // Each binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after they are released.
    target.productsRecyclerView = null;
    target.noProductMessage = null;
    target.swipeRefreshLayout = null;
    target.sortButton = null;
  }
}
