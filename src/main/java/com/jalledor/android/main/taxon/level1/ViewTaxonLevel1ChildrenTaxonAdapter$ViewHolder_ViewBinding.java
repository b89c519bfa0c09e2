/*
 * Fills a taxon list item's ViewHolder with its name TextView and image ImageView, both found by
 * ID in the item view, and clears both fields on unbind, which throws if called a second time.
 * Both views must be present in source, and of those classes, or the constructor throws.
 */
package com.jalledor.android.main.taxon.level1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class ViewTaxonLevel1ChildrenTaxonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewTaxonLevel1ChildrenTaxonAdapter.ViewHolder target;

  public ViewTaxonLevel1ChildrenTaxonAdapter$ViewHolder_ViewBinding(
      ViewTaxonLevel1ChildrenTaxonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.taxonName = Utils.findRequiredViewAsType(source, AppResources.Id.taxon_name, "field 'taxonName'", TextView.class);
    target.taxonImage = Utils.findRequiredViewAsType(source, AppResources.Id.taxon_image, "field 'taxonImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewTaxonLevel1ChildrenTaxonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taxonName = null;
    target.taxonImage = null;
  }
}
