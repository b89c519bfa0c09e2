/*
 * Binds SelectPaymentActivity2's three payment buttons, toolbar and title text, and gives each
 * button a click listener that calls the activity's onCreditCardClicked with the clicked view, so
 * that one handler tells the buttons apart by view. The raw button views are kept in this object's
 * own fields because unbind needs them to detach those listeners. unbind must follow the
 * constructor and runs once; it clears the activity's fields, then removes the listeners.
 */
package com.jalledor.android.checkout.payment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.CenterImageButton;

public final class SelectPaymentActivity2_ViewBinding implements Unbinder {
  private SelectPaymentActivity2 target;

  /**
   * Kept so unbind can still reach this view after the activity's own field has been nulled.
   */
  private View googlePayView;

  private View paypalView;

  private View creditCardView;

  public SelectPaymentActivity2_ViewBinding(SelectPaymentActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup so the untyped view can be both stored and
    // given a listener; the quoted text names the field and handler for the error message.
    view = Utils.findRequiredView(source, AppResources.Id.google_pay_button, "field 'googlePayButton' and method 'onCreditCardClicked'");
    target.googlePayButton = Utils.castView(view, AppResources.Id.google_pay_button, "field 'googlePayButton'", AppCompatImageButton.class);
    googlePayView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that comes before its posted
    // re-enable step has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreditCardClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.pay_pal_button, "field 'paypalButton' and method 'onCreditCardClicked'");
    target.paypalButton = Utils.castView(view, AppResources.Id.pay_pal_button, "field 'paypalButton'", CenterImageButton.class);
    paypalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreditCardClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.credit_card_button, "field 'creditCardButton' and method 'onCreditCardClicked'");
    target.creditCardButton = Utils.castView(view, AppResources.Id.credit_card_button, "field 'creditCardButton'", AppCompatButton.class);
    creditCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreditCardClicked(clickedView);
      }
    });
    target.toolbarTitleText = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectPaymentActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googlePayButton = null;
    target.paypalButton = null;
    target.creditCardButton = null;
    target.toolbarTitleText = null;
    target.toolbar = null;

    // Removing each listener drops the anonymous listener object, which holds the activity through
    // the captured target.
    googlePayView.setOnClickListener(null);
    googlePayView = null;
    paypalView.setOnClickListener(null);
    paypalView = null;
    creditCardView.setOnClickListener(null);
    creditCardView = null;
  }
}
