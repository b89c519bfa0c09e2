/*
 * Connects the gift card confirmation screen's views to the fields of a GiftCardConfirmActivity
 * and sends taps on the billing and payment edit buttons to the activity. The constructor finds
 * each view by id under source and stores it in the activity field. For the two edit buttons it
 * also keeps the raw view so their click listeners can be removed later. unbind reverses all of
 * this once: it nulls the fields, detaches both listeners and forgets the kept views.
 */
package com.jalledor.android.checkout.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.R;

public final class GiftCardConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a second unbind sees null here and throws.
   */
  private GiftCardConfirmActivity target;

  /**
   * Kept in the binding, not read back from the activity, so unbind can detach the listener from
   * the same view it was attached to.
   */
  private View editBillingView;

  private View editPaymentView;

  /**
   * target is final because both anonymous listeners capture it and call its handler.
   */
  public GiftCardConfirmActivity_ViewBinding(final GiftCardConfirmActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleText = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
    target.giftCardOrder = Utils.findRequiredViewAsType(source, R.id.gift_card_order, "field 'giftCardOrder'", TextView.class);
    target.selectedGiftCardDesignImage = Utils.findRequiredViewAsType(source, R.id.selected_gift_card_design_image, "field 'selectedGiftCardDesignImage'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.toEmail = Utils.findRequiredViewAsType(source, R.id.to_email, "field 'toEmail'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.deliveryContainer = Utils.findRequiredViewAsType(source, R.id.delivery_container, "field 'deliveryContainer'", LinearLayout.class);
    target.fromName = Utils.findRequiredViewAsType(source, R.id.from_name, "field 'fromName'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address_1, "field 'address1'", TextView.class);
    target.cityProvincePostalCountry = Utils.findRequiredViewAsType(source, R.id.city_province_postal_country, "field 'cityProvincePostalCountry'", TextView.class);
    target.creditCardName = Utils.findRequiredViewAsType(source, R.id.credit_card_name, "field 'creditCardName'", TextView.class);
    target.paymentInstrumentInfo = Utils.findRequiredViewAsType(source, R.id.payment_instrument_info, "field 'paymentInstrumentInfo'", TextView.class);
    target.storeCredit = Utils.findRequiredViewAsType(source, R.id.store_credit, "field 'storeCredit'", TextView.class);
    target.storeCreditContainer = Utils.findRequiredViewAsType(source, R.id.store_credit_container, "field 'storeCreditContainer'", RelativeLayout.class);
    target.orderTotalText = Utils.findRequiredViewAsType(source, R.id.jalledor_subtotal_text, "field 'orderTotalText'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.jalledor_subtotal, "field 'orderTotal'", TextView.class);
    target.generalContainer = Utils.findRequiredViewAsType(source, R.id.general_container, "field 'generalContainer'", LinearLayout.class);
    View view;
    // findRequiredView fetches the view without casting, so one reference serves both as the field
    // value and as the listener host. The description names both the field and the method for the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.edit_billing, "field 'editBilling' and method 'onEditButtonCLicked'");
    // castView throws if the view under edit_billing is not a TextView.
    target.editBilling = Utils.castView(view, R.id.edit_billing, "field 'editBilling'", TextView.class);
    editBillingView = view;
    // DebouncingOnClickListener drops taps that follow an earlier tap too quickly, so a quick
    // double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share this handler and differ only in the view passed here.
        target.onEditButtonCLicked(clicked);
      }
    });
    // Same pattern as the billing button: raw lookup, cast, keep the view, attach a listener that
    // goes to the same handler.
    view = Utils.findRequiredView(source, R.id.edit_payment, "field 'editPayment' and method 'onEditButtonCLicked'");
    target.editPayment = Utils.castView(view, R.id.edit_payment, "field 'editPayment'", TextView.class);
    editPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditButtonCLicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the field clearing below
    // still works.
    GiftCardConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must match the constructor's assignments one for one; any field left out keeps its view
    // after unbinding.
    target.toolbar = null;
    target.toolbarTitleText = null;
    target.giftCardOrder = null;
    target.selectedGiftCardDesignImage = null;
    target.message = null;
    target.toEmail = null;
    target.deliveryDate = null;
    target.deliveryContainer = null;
    target.fromName = null;
    target.address1 = null;
    target.cityProvincePostalCountry = null;
    target.creditCardName = null;
    target.paymentInstrumentInfo = null;
    target.storeCredit = null;
    target.storeCreditContainer = null;
    target.orderTotalText = null;
    target.orderTotal = null;
    target.generalContainer = null;
    target.editBilling = null;
    target.editPayment = null;

    // These use the binding's own view references, not the activity fields just nulled. Removing
    // the listeners also drops their captured reference to the activity.
    editBillingView.setOnClickListener(null);
    editBillingView = null;
    editPaymentView.setOnClickListener(null);
    editPaymentView = null;
  }
}
