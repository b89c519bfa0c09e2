/*
 * Binds the add-card form of an AddCreditCardActivity: the toolbar, the title text, and five
 * EditText inputs for cardholder name, card number, expiry month, expiry year and CVC. The
 * constructor stores each view into the activity's fields. unbind sets them back to null and can
 * run once.
 */
package com.jalledor.android.checkout.card.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.CheckoutResources;

public final class AddCreditCardActivity_ViewBinding implements Unbinder {
  private AddCreditCardActivity target;

  public AddCreditCardActivity_ViewBinding(AddCreditCardActivity target, View source) {
    this.target = target;

    // Each input is type-checked as an EditText. A layout with a plain TextView at one of these
    // ids therefore fails with IllegalStateException when the binding is built, not later when the
    // field is used.
    target.toolbar = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar_title_text, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.name_on_card, "field 'name'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.credit_card_number, "field 'number'", EditText.class);
    target.month = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.month, "field 'month'", EditText.class);
    target.year = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.year, "field 'year'", EditText.class);
    target.cvc = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.cvc, "field 'cvc'", EditText.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields turns a second unbind into an IllegalStateException.
    AddCreditCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.name = null;
    target.number = null;
    target.month = null;
    target.year = null;
    target.cvc = null;
  }
}
