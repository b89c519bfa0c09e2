/*
 * Connects SearchActivity's annotated view fields and its three click handlers to views found in
 * the activity's layout, and reverses this in unbind. Each lookup is by id and throws if the view
 * is missing or of the wrong type, so a layout lacking any of these ids fails during construction.
 * The three clickable views are stored here because two of them have no field on the activity, so
 * unbind can reach them only through these references. After the first unbind, target is null and
 * a second call throws.
 */
package com.jalledor.android.core.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalledor.android.core.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View sortButtonView;

  private View searchButtonView;

  private View cartButtonView;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The sort button is both a field and a click target, so it is found once as a plain View,
    // kept for unbind, and then cast to FloatingActionButton for the field.
    view = Utils.findRequiredView(source, R.id.sort_button, "field 'sortButton' and method 'onSortClick'");
    target.sortButton = Utils.castView(view, R.id.sort_button, "field 'sortButton'", FloatingActionButton.class);
    sortButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick();
      }
    });
    // These views are only assigned to fields; none of them gets a listener here, so unbind just
    // nulls them.
    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.cards_list, "field 'productsRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'title'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", EditText.class);
    target.noResultsText = Utils.findRequiredViewAsType(source, R.id.no_results_text, "field 'noResultsText'", TextView.class);
    target.cartCounter = Utils.findRequiredViewAsType(source, R.id.cart_counter, "field 'cartCounter'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The search and cart buttons only trigger methods and have no field on the activity, so the
    // local View is the only reference kept.
    view = Utils.findRequiredView(source, R.id.search_button, "method 'search'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_button, "method 'onShoppingCartClicked'");
    cartButtonView = view;
    // The debouncing listener filters out rapid repeat taps, so one quick double tap opens the
    // cart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShoppingCartClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortButton = null;
    target.productsRecyclerView = null;
    target.toolbar = null;
    target.searchIcon = null;
    target.title = null;
    target.searchBar = null;
    target.noResultsText = null;
    target.cartCounter = null;
    target.swipeRefreshLayout = null;

    // The listeners hold the activity through the final target parameter, so clearing them matters
    // as well as nulling the fields.
    sortButtonView.setOnClickListener(null);
    sortButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    cartButtonView.setOnClickListener(null);
    cartButtonView = null;
  }
}
