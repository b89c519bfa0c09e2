/*
 * Looks up the eight child views of a credit view in its inflated layout and stores them in the
 * view's fields, then clears them on unbind. The constructor must run after the layout has been
 * inflated into source, as CreditView does before binding, or the required lookups fail. Unbind
 * nulls target first, so calling it twice throws.
 */
package com.jalledor.android.main.credit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.main.R;

public class CreditView_ViewBinding implements Unbinder {
  private CreditView target;

  public CreditView_ViewBinding(CreditView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is absent from the layout or
    // the view there has another type.
    target.dateIssued = Utils.findRequiredViewAsType(source, R.id.dateIssued, "field 'dateIssued'", TextView.class);
    target.expiresOn = Utils.findRequiredViewAsType(source, R.id.expiresOn, "field 'expiresOn'", TextView.class);
    target.creditReason = Utils.findRequiredViewAsType(source, R.id.creditReason, "field 'creditReason'", TextView.class);
    target.creditAmount = Utils.findRequiredViewAsType(source, R.id.creditAmount, "field 'creditAmount'", TextView.class);
    target.remainingBalance = Utils.findRequiredViewAsType(source, R.id.remainingBalance, "field 'remainingBalance'", TextView.class);
    target.expiresOnContainer = Utils.findRequiredViewAsType(source, R.id.expiresOnContainer, "field 'expiresOnContainer'", LinearLayout.class);
    target.dateIssuedContainer = Utils.findRequiredViewAsType(source, R.id.dateIssuedContainer, "field 'dateIssuedContainer'", LinearLayout.class);
    target.creditReasonContainer = Utils.findRequiredViewAsType(source, R.id.creditReasonContainer, "field 'creditReasonContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreditView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view's references to its child views.
    target.dateIssued = null;
    target.expiresOn = null;
    target.creditReason = null;
    target.creditAmount = null;
    target.remainingBalance = null;
    target.expiresOnContainer = null;
    target.dateIssuedContainer = null;
    target.creditReasonContainer = null;
  }
}
