/*
 * Binds a GiftCardRedeemActivity's code input layout and the EditText that holds the code, and
 * sends taps on the redeem button to the activity's submit method. Each lookup throws if the id is
 * missing or the view has another type. The button is kept in a field so that unbind can detach
 * its listener.
 */
package com.jalledor.android.main.home.gift.modern.redeem;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.jalledor.android.core.AppResources;

public class GiftCardRedeemActivity_ViewBinding implements Unbinder {
  private GiftCardRedeemActivity target;

  private View redeemButton;

  public GiftCardRedeemActivity_ViewBinding(final GiftCardRedeemActivity target, View source) {
    this.target = target;

    View view;
    target.redeemCodeInputLayout = Utils.findRequiredViewAsType(source, AppResources.Id.redeem_code_edit_text_container, "field 'redeemCodeInputLayout'", TextInputLayout.class);
    target.redeemCodeEditText = Utils.findRequiredViewAsType(source, AppResources.Id.card_code_redeem, "field 'redeemCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, AppResources.Id.redeem_button, "method 'submit'");
    redeemButton = view;
    // Debounced, so a burst of quick taps leads to one submit call; the listener captures the
    // final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardRedeemActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.redeemCodeInputLayout = null;
    target.redeemCodeEditText = null;

    // Detaching the listener ends the button's hold on the activity through the anonymous class;
    // like the field clearing above, this runs only once.
    redeemButton.setOnClickListener(null);
    redeemButton = null;
  }
}
