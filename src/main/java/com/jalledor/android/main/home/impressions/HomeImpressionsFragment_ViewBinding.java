/*
 * Sets the fragment's impressions recycler view from its root view and nulls it on unbind.
 * Construction throws if the view is missing or is not a RecyclerViewEmptySupport, and a second
 * unbind throws as well.
 */
package com.jalledor.android.main.home.impressions;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

public class HomeImpressionsFragment_ViewBinding implements Unbinder {
  private HomeImpressionsFragment target;

  public HomeImpressionsFragment_ViewBinding(HomeImpressionsFragment target, View source) {
    this.target = target;

    target.impressionsRecyclerView = Utils.findRequiredViewAsType(source, AppResources.Id.impressions_recyclerview, "field 'impressionsRecyclerView'", RecyclerViewEmptySupport.class);
  }

  @Override
  public void unbind() {
    HomeImpressionsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.impressionsRecyclerView = null;
  }
}
