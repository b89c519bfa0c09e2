/*
 * Connects a FilterOptionViewHolder's text field to the R.id.filter_option view in its item layout
 * and clears that reference on unbind. Each binding instance serves one holder and can be unbound
 * only once.
 */
package com.jalledor.android.core.sort;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class FilterOptionsAdapter$FilterOptionViewHolder_ViewBinding implements Unbinder {
  private FilterOptionsAdapter.FilterOptionViewHolder target;

  public FilterOptionsAdapter$FilterOptionViewHolder_ViewBinding(FilterOptionsAdapter.FilterOptionViewHolder target,
      View source) {
    this.target = target;

    target.filterOptionTextView = Utils.findRequiredViewAsType(source, R.id.filter_option, "field 'filterOptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterOptionsAdapter.FilterOptionViewHolder target = this.target;
    // A second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterOptionTextView = null;
  }
}
