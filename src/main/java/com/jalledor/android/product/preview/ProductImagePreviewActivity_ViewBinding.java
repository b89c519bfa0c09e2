/*
 * Looks up the preview activity's toolbar, title text, pager and page indicator in the source view
 * and assigns them to its fields. Unbind nulls all four and works only once.
 */
package com.jalledor.android.product.preview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.product.AppIds;
import com.jalledor.android.core.pageindicator.PageIndicatorView;

public final class ProductImagePreviewActivity_ViewBinding implements Unbinder {
  private ProductImagePreviewActivity target;

  public ProductImagePreviewActivity_ViewBinding(ProductImagePreviewActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id of the stated class. The quoted field name appears
    // in the error ButterKnife raises when the view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, AppIds.ViewIds.product_image_preview_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, AppIds.ViewIds.toolbar_title_text, "field 'toolbarTitle'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, AppIds.ViewIds.viewPager, "field 'pager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, AppIds.ViewIds.page_indicator, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    ProductImagePreviewActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.pager = null;
    target.pageIndicatorView = null;
  }
}
