/*
 * Binds a CreditCardActivity to its toolbar, a payment-method list with its empty-state label, and
 * an add-payment-method button whose clicks call addNewCreditCardClick on the activity. The
 * constructor fills the activity's fields and installs the click listener. unbind nulls the fields
 * and removes the listener, and can run only once.
 */
package com.jalledor.android.checkout.card;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.CheckoutResources;
import com.jalledor.android.core.view.RecyclerViewEmptySupport;

public final class CreditCardActivity_ViewBinding implements Unbinder {
  private CreditCardActivity target;

  /**
   * Kept here so unbind can still detach the click listener from this view after the activity's
   * own buttonAddPaymentMethod field has been cleared.
   */
  private View addPaymentMethodButton;

  public CreditCardActivity_ViewBinding(CreditCardActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar_title_text, "field 'title'", TextView.class);
    target.editOrSaveButton = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar_edit_content_button, "field 'editOrSaveButton'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.paymentMethodRecyclerView = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.payment_method_recycler_view, "field 'paymentMethodRecyclerView'", RecyclerViewEmptySupport.class);
    target.paymentMethodsEmptyView = Utils.findRequiredViewAsType(source, CheckoutResources.ResourceIds.payment_methods_empty_view, "field 'paymentMethodsEmptyView'", TextView.class);
    // The button is looked up once as a plain View and then cast for the field, so the field and
    // the listener share one view. The description names both the field and the method, so a
    // missing id reports both.
    View view = Utils.findRequiredView(source, CheckoutResources.ResourceIds.button_add_payment_method, "field 'buttonAddPaymentMethod' and method 'addNewCreditCardClick'");
    target.buttonAddPaymentMethod = Utils.castView(view, CheckoutResources.ResourceIds.button_add_payment_method, "field 'buttonAddPaymentMethod'", Button.class);
    addPaymentMethodButton = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so they are not each passed to
    // addNewCreditCardClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewCreditCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editOrSaveButton = null;
    target.toolbar = null;
    target.paymentMethodRecyclerView = null;
    target.paymentMethodsEmptyView = null;
    target.buttonAddPaymentMethod = null;

    // The anonymous listener captured target at construction, so removing it breaks the path from
    // the view back to the activity.
    addPaymentMethodButton.setOnClickListener(null);
    addPaymentMethodButton = null;
  }
}
