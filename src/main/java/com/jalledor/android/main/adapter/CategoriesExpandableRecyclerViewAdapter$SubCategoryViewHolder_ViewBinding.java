/*
 * Binds the sub-category row holder's single title text view when the row is created, and clears
 * that field on unbind; a second unbind throws because target is nulled by the first.
 */
package com.jalledor.android.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class CategoriesExpandableRecyclerViewAdapter$SubCategoryViewHolder_ViewBinding implements Unbinder {
  private CategoriesExpandableRecyclerViewAdapter.SubCategoryViewHolder target;

  public CategoriesExpandableRecyclerViewAdapter$SubCategoryViewHolder_ViewBinding(
      CategoriesExpandableRecyclerViewAdapter.SubCategoryViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming the field if the row layout lacks this id or the view there is
    // not a TextView.
    target.subCategoryTitleTextView = Utils.findRequiredViewAsType(source, AppResources.Id.sub_category_name_text_view, "field 'subCategoryTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesExpandableRecyclerViewAdapter.SubCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryTitleTextView = null;
  }
}
