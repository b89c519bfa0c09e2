/*
 * Wires a header row holder to its three child views and later releases them. The constructor
 * finds the title text, the expand arrow and the icon inside the inflated row and stores them in
 * the holder's fields, and unbind nulls those fields again. A binding can be unbound only once.
 */
package com.jalledor.android.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class CategoriesExpandableRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CategoriesExpandableRecyclerViewAdapter.HeaderViewHolder target;

  public CategoriesExpandableRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      CategoriesExpandableRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field when the row layout lacks the id
    // or the view there has another type.
    target.titleTextView = Utils.findRequiredViewAsType(source, AppResources.Id.category_header_text_view, "field 'titleTextView'", TextView.class);
    target.expandActionView = Utils.findRequiredViewAsType(source, AppResources.Id.expand_category_image_view, "field 'expandActionView'", ImageView.class);
    target.categoryIcon = Utils.findRequiredViewAsType(source, AppResources.Id.category_icon, "field 'categoryIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoriesExpandableRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.expandActionView = null;
    target.categoryIcon = null;
  }
}
