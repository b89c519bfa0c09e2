/*
 * Wires the rate and dismiss buttons of the rating dialog to its two click handlers, debouncing
 * repeat taps, and detaches them on unbind.
 */
package com.jalledor.android.core.util;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class AppRaterDialog_ViewBinding implements Unbinder {
  private AppRaterDialog target;

  private View rateButtonView;

  private View dismissButtonView;

  public AppRaterDialog_ViewBinding(final AppRaterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rate_button, "method 'onRateButtonClicked'");
    rateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the handler can reach its Context.
        target.onRateButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_button, "method 'onDismissButtonClicked'");
    dismissButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Only click listeners are cleared; the dialog has no bound fields to null.
    rateButtonView.setOnClickListener(null);
    rateButtonView = null;
    dismissButtonView.setOnClickListener(null);
    dismissButtonView = null;
  }
}
