/*
 * Binds SpecificSearchActivity's view fields from its layout and routes clicks on the clear-search
 * icon to clearSearchPressed. The constructor looks up every view by id and throws if one is
 * missing or has the wrong type, so all nine ids must be present in the layout. Only the
 * clear-search icon is clickable, so it is the one view kept here for unbind. unbind nulls target
 * before anything else, which makes a second call throw instead of clearing twice.
 */
package com.jalledor.android.core.search.specific;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalledor.android.core.R;

public class SpecificSearchActivity_ViewBinding implements Unbinder {
  private SpecificSearchActivity target;

  private View clearSearchButtonView;

  public SpecificSearchActivity_ViewBinding(final SpecificSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_results_recycler_view, "field 'searchResultsRecyclerView'", RecyclerView.class);
    target.emptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'emptyViewContainer'", LinearLayout.class);
    target.searchQueryEditText = Utils.findRequiredViewAsType(source, R.id.search_query_edit_text, "field 'searchQueryEditText'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.merchant_search_toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.merchant_search_srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound as a LinearLayout, so the view with this id must be a LinearLayout or a subclass of
    // it, or the cast check throws.
    target.dummyFocusableLayout = Utils.findRequiredViewAsType(source, R.id.dummy_focusable_layout, "field 'dummyFocusableLayout'", LinearLayout.class);
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sort_button, "field 'sortButton'", FloatingActionButton.class);
    // The clear-search icon is both a field and a click target: it is looked up once, cast to
    // ImageView for the field, and the same View is kept for detaching the listener.
    view = Utils.findRequiredView(source, R.id.icon_clear_search, "field 'clearSearchButton' and method 'clearSearchPressed'");
    target.clearSearchButton = Utils.castView(view, R.id.icon_clear_search, "field 'clearSearchButton'", ImageView.class);
    clearSearchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearchPressed();
      }
    });
    // Bound after the listener is set; each lookup is independent, so the order only decides which
    // missing view is reported first.
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecificSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultsRecyclerView = null;
    target.emptyViewContainer = null;
    target.searchQueryEditText = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.dummyFocusableLayout = null;
    target.sortButton = null;
    target.clearSearchButton = null;
    target.emptyViewText = null;

    // The only listener attached in the constructor, so it is the only one to remove; dropping it
    // releases the listener's reference to the activity.
    clearSearchButtonView.setOnClickListener(null);
    clearSearchButtonView = null;
  }
}
