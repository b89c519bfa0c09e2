/*
 * Wires the two main views of a ModernHomeActivity, its tab layout and its view pager, from a root
 * view, and clears them again on unbind. Each lookup throws if the id is missing or the view has
 * another type; the quoted field name is used in that error.
 */
package com.jalledor.android.main.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalledor.android.core.AppResources;

public class ModernHomeActivity_ViewBinding implements Unbinder {
  private ModernHomeActivity target;

  public ModernHomeActivity_ViewBinding(ModernHomeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, AppResources.Id.app_home_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, AppResources.Id.app_home_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ModernHomeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's own reference is dropped first, so a second unbind call reaches the exception
    // above instead of clearing the fields again.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
