/*
 * Finds the filter list and the Apply and Reset buttons in the fragment's view. It assigns the
 * list to the fragment and routes each button's clicks to its handler. unbind undoes all of this
 * and may run only once.
 */
package com.jalledor.android.core.sort;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

public class FilterOptionsBottomSheetFragment_ViewBinding implements Unbinder {
  private FilterOptionsBottomSheetFragment target;

  /**
   * Button views are kept so unbind can detach their click listeners.
   */
  private View applyButtonView;

  private View resetButtonView;

  public FilterOptionsBottomSheetFragment_ViewBinding(final FilterOptionsBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id, naming the field or method in the message.
    target.filterOptionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_options, "field 'filterOptionsRecyclerView'", RecyclerViewEmptySupport.class);
    view = Utils.findRequiredView(source, R.id.filter_options_apply_button, "method 'onFilterOptionsApplyButtonClicked'");
    applyButtonView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // posted again, so a double tap cannot apply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterOptionsApplyButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_options_reset_button, "method 'onFilterOptionsResetButtonClicked'");
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterOptionsResetButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterOptionsBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterOptionsRecyclerView = null;

    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
