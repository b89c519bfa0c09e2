/*
 * Connects the views of the order confirmation screen to the fields of a ConfirmActivity, and
 * later clears them. The constructor finds each view by its resource id inside the given source
 * view, checks its type, and stores it directly in the matching activity field. The activity's
 * layout must already be inflated so that every id can be found. unbind is the only way to undo
 * this: it drops this binding's hold on the activity and sets every one of those fields to null.
 * It may be called once; after that the activity's view fields must not be used.
 */
package com.jalledor.android.checkout.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.checkout.R;

public final class ConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbinding and is null afterwards, which is how unbind
   * detects a second call.
   */
  private ConfirmActivity target;

  /**
   * Every id below must exist under source. The first id that is missing, or whose view has
   * another type, makes the constructor throw an exception whose message carries that line's
   * quoted field description, and fields assigned before it stay set.
   */
  public ConfirmActivity_ViewBinding(ConfirmActivity target, View source) {
    this.target = target;

    // The quoted string only feeds the error message when a lookup fails; it has no effect on
    // which view is found.
    target.toolbarTitleText = Utils.findRequiredViewAsType(source, R.id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.confirm_item_container, "field 'itemContainer'", LinearLayout.class);
    target.addressFullname = Utils.findRequiredViewAsType(source, R.id.confirm_address_fullname, "field 'addressFullname'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.confirm_address_1, "field 'address1'", TextView.class);
    target.cityProvincePostalCountry = Utils.findRequiredViewAsType(source, R.id.confirm_city_province_postal_country, "field 'cityProvincePostalCountry'", TextView.class);
    target.billingAddressFullname = Utils.findRequiredViewAsType(source, R.id.confirm_billing_address_fullname, "field 'billingAddressFullname'", TextView.class);
    target.billingAddress1 = Utils.findRequiredViewAsType(source, R.id.confirm_billing_address_1, "field 'billingAddress1'", TextView.class);
    target.billingCityProvincePostalCountry = Utils.findRequiredViewAsType(source, R.id.confirm_billing_city_province_postal_country, "field 'billingCityProvincePostalCountry'", TextView.class);
    target.creditCardName = Utils.findRequiredViewAsType(source, R.id.confirm_credit_card_name, "field 'creditCardName'", TextView.class);
    target.paymentInstrumentInfo = Utils.findRequiredViewAsType(source, R.id.confirm_payment_instrument_info, "field 'paymentInstrumentInfo'", TextView.class);
    target.jalledorItemSubtotal = Utils.findRequiredViewAsType(source, R.id.confirm_jalledor_item_subtotal_price, "field 'jalledorItemSubtotal'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.confirm_tax, "field 'tax'", TextView.class);
    target.shippingLabel = Utils.findRequiredViewAsType(source, R.id.confirm_shipping_label, "field 'shippingLabel'", TextView.class);
    target.shipping = Utils.findRequiredViewAsType(source, R.id.confirm_jalledor_shipping, "field 'shipping'", TextView.class);
    target.storeCredit = Utils.findRequiredViewAsType(source, R.id.confirm_store_credit, "field 'storeCredit'", TextView.class);
    target.storeCreditContainer = Utils.findRequiredViewAsType(source, R.id.confirm_store_credit_container, "field 'storeCreditContainer'", RelativeLayout.class);
    // orderTotalLabel is bound to the subtotal-label id, not to an order-total id. Renaming either
    // the field or the layout id means editing this line and its counterpart in unbind.
    target.orderTotalLabel = Utils.findRequiredViewAsType(source, R.id.confirm_jalledor_subtotal_label, "field 'orderTotalLabel'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.confirm_order_total, "field 'orderTotal'", TextView.class);
    target.generalContainer = Utils.findRequiredViewAsType(source, R.id.confirm_general_container, "field 'generalContainer'", LinearLayout.class);
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.confirm_item_total_price, "field 'itemTotal'", TextView.class);
    target.jalledorSubtotal = Utils.findRequiredViewAsType(source, R.id.confirm_jalledor_subtotal, "field 'jalledorSubtotal'", TextView.class);
    // This field is typed CardView, so the layout element with this id must be a CardView or a
    // subclass of it, or binding fails.
    target.jalledorItemsCard = Utils.findRequiredViewAsType(source, R.id.confirm_jalledor_items_card, "field 'jalledorItemsCard'", CardView.class);
    target.promo = Utils.findRequiredViewAsType(source, R.id.confirm_promo, "field 'promo'", TextView.class);
    target.promoContainer = Utils.findRequiredViewAsType(source, R.id.confirm_promo_container, "field 'promoContainer'", RelativeLayout.class);
    target.appliedPromoLabel = Utils.findRequiredViewAsType(source, R.id.applied_promo_label, "field 'appliedPromoLabel'", TextView.class);
    target.shippingMethodContainer = Utils.findRequiredViewAsType(source, R.id.confirm_shipping_method_container, "field 'shippingMethodContainer'", LinearLayout.class);
    target.editShipping = Utils.findRequiredViewAsType(source, R.id.edit_shipping, "field 'editShipping'", TextView.class);
    target.editBilling = Utils.findRequiredViewAsType(source, R.id.edit_billing, "field 'editBilling'", TextView.class);
    target.editPayment = Utils.findRequiredViewAsType(source, R.id.edit_payment, "field 'editPayment'", TextView.class);
    // The last two fields are looked up like the rest; the binding never sets visibility or text
    // on them.
    target.confirmJalledorShippingDiscountShipping = Utils.findRequiredViewAsType(source, R.id.confirm_jalledor_shipping_discount_shipping, "field 'confirmJalledorShippingDiscountShipping'", TextView.class);
    target.confirmJalledorShippingDiscountContainer = Utils.findRequiredViewAsType(source, R.id.confirm_jalledor_shipping_discount_container, "field 'confirmJalledorShippingDiscountContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the clearing below still
    // reaches the activity.
    ConfirmActivity target = this.target;
    // A repeated unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this object no longer keeps the activity reachable, even
    // if the binding itself is retained elsewhere.
    this.target = null;

    // Clears the same fields the constructor set, in the same order. A field added to the
    // constructor must also be nulled here, or it keeps pointing at its view after unbinding.
    target.toolbarTitleText = null;
    target.toolbar = null;
    target.itemContainer = null;
    target.addressFullname = null;
    target.address1 = null;
    target.cityProvincePostalCountry = null;
    target.billingAddressFullname = null;
    target.billingAddress1 = null;
    target.billingCityProvincePostalCountry = null;
    target.creditCardName = null;
    target.paymentInstrumentInfo = null;
    target.jalledorItemSubtotal = null;
    target.tax = null;
    target.shippingLabel = null;
    target.shipping = null;
    target.storeCredit = null;
    target.storeCreditContainer = null;
    target.orderTotalLabel = null;
    target.orderTotal = null;
    target.generalContainer = null;
    target.itemTotal = null;
    target.jalledorSubtotal = null;
    target.jalledorItemsCard = null;
    target.promo = null;
    target.promoContainer = null;
    target.appliedPromoLabel = null;
    target.shippingMethodContainer = null;
    target.editShipping = null;
    target.editBilling = null;
    target.editPayment = null;
    target.confirmJalledorShippingDiscountShipping = null;
    // The constructor attached no listeners, so nothing else needs detaching.
    target.confirmJalledorShippingDiscountContainer = null;
  }
}
