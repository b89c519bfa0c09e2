/*
 * Connects the previous order detail screen's 34 view fields to views found in the source view.
 * The fields fall into toolbar, item list, shipping and billing address, shipping method, payment
 * and price total groups, and the totals include store credit, shipping discount and promo rows.
 * unbind() sets every one of these fields back to null, and it can run only once.
 */
package com.jalledor.android.main.order.previous;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;

public class PreviousOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the activity's fields; unbind() sets it to null so that a
   * repeat call is detected.
   */
  private PreviousOrderDetailActivity target;

  /**
   * Every lookup is required. If the layout lacks an id, or holds it as a different view class,
   * binding stops at that line with an error naming the field, and the fields above it stay
   * assigned.
   */
  public PreviousOrderDetailActivity_ViewBinding(PreviousOrderDetailActivity target, View source) {
    this.target = target;

    // Toolbar views: the title text, an edit button that is bound as a TextView, and the toolbar
    // itself.
    target.toolbarTitleText = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_title_text, "field 'toolbarTitleText'", TextView.class);
    target.toolbarEditContentButton = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_edit_content_button, "field 'toolbarEditContentButton'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'toolbar'", Toolbar.class);
    // Container and card for the ordered items.
    target.itemContainer = Utils.findRequiredViewAsType(source, AppResources.Id.item_container, "field 'itemContainer'", LinearLayout.class);
    target.jalledorCartCard = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_cart_card, "field 'jalledorCartCard'", CardView.class);
    // Shipping address, split into name, first address line, and one combined city, province,
    // postal code and country line.
    target.addressFullname = Utils.findRequiredViewAsType(source, AppResources.Id.address_fullname, "field 'addressFullname'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, AppResources.Id.address_1, "field 'address1'", TextView.class);
    target.cityProvincePostalCountry = Utils.findRequiredViewAsType(source, AppResources.Id.city_province_postal_country, "field 'cityProvincePostalCountry'", TextView.class);
    // Billing address uses the same three-line split as the shipping address above.
    target.billingAddressFullname = Utils.findRequiredViewAsType(source, AppResources.Id.billing_address_fullname, "field 'billingAddressFullname'", TextView.class);
    target.billingAddress1 = Utils.findRequiredViewAsType(source, AppResources.Id.billing_address_1, "field 'billingAddress1'", TextView.class);
    target.billingCityProvincePostalCountry = Utils.findRequiredViewAsType(source, AppResources.Id.billing_city_province_postal_country, "field 'billingCityProvincePostalCountry'", TextView.class);
    target.shippingMethodContainer = Utils.findRequiredViewAsType(source, AppResources.Id.shipping_method_container, "field 'shippingMethodContainer'", LinearLayout.class);
    // Payment details, followed by the card shared with the shipping section.
    target.creditCardName = Utils.findRequiredViewAsType(source, AppResources.Id.credit_card_name, "field 'creditCardName'", TextView.class);
    target.paymentInstrumentInfo = Utils.findRequiredViewAsType(source, AppResources.Id.payment_instrument_info, "field 'paymentInstrumentInfo'", TextView.class);
    target.shippingAndPaymentCard = Utils.findRequiredViewAsType(source, AppResources.Id.shipping_and_payment_card, "field 'shippingAndPaymentCard'", CardView.class);
    // Price breakdown rows; labels such as shippingLabel and storeCreditLabel are bound separately
    // from their amounts.
    target.itemSubtotal = Utils.findRequiredViewAsType(source, AppResources.Id.item_subtotal, "field 'itemSubtotal'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, AppResources.Id.tax, "field 'tax'", TextView.class);
    target.shippingLabel = Utils.findRequiredViewAsType(source, AppResources.Id.shipping_label, "field 'shippingLabel'", TextView.class);
    target.jalledorShipping = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_shipping, "field 'jalledorShipping'", TextView.class);
    target.storeCreditLabel = Utils.findRequiredViewAsType(source, AppResources.Id.store_credit_label, "field 'storeCreditLabel'", TextView.class);
    target.storeCredit = Utils.findRequiredViewAsType(source, AppResources.Id.store_credit, "field 'storeCredit'", TextView.class);
    // Row containers like this one are bound as RelativeLayout, while list containers are
    // LinearLayout; the declared class must match the layout or the lookup fails.
    target.storeCreditContainer = Utils.findRequiredViewAsType(source, AppResources.Id.store_credit_container, "field 'storeCreditContainer'", RelativeLayout.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, AppResources.Id.order_total, "field 'orderTotal'", TextView.class);
    target.totalsCard = Utils.findRequiredViewAsType(source, AppResources.Id.totals_card, "field 'totalsCard'", CardView.class);
    target.generalContainer = Utils.findRequiredViewAsType(source, AppResources.Id.general_container, "field 'generalContainer'", LinearLayout.class);
    // Shipping discount amount and its row container.
    target.jalledorShippingDiscountShipping = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_shipping_discount_shipping, "field 'jalledorShippingDiscountShipping'", TextView.class);
    target.jalledorShippingDiscountContainer = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_shipping_discount_container, "field 'jalledorShippingDiscountContainer'", RelativeLayout.class);
    target.jalledorItemSubtotalPrice = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_item_subtotal_price, "field 'jalledorItemSubtotalPrice'", TextView.class);
    target.jalledorSubtotalLabel = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_subtotal_label, "field 'jalledorSubtotalLabel'", TextView.class);
    // The order history row uses this same jalledor_subtotal id for its orderTotal field. Each
    // lookup searches only within its own source view, so reusing the id across layouts does not
    // collide.
    target.jalledorSubtotal = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_subtotal, "field 'jalledorSubtotal'", TextView.class);
    // Promo amount, its row container and the applied-promo label.
    target.promo = Utils.findRequiredViewAsType(source, AppResources.Id.promo, "field 'promo'", TextView.class);
    target.promoContainer = Utils.findRequiredViewAsType(source, AppResources.Id.promo_container, "field 'promoContainer'", RelativeLayout.class);
    target.appliedPromoLabel = Utils.findRequiredViewAsType(source, AppResources.Id.applied_promo_label, "field 'appliedPromoLabel'", TextView.class);
    // Last field bound; a new field needs a lookup here and a matching null assignment at the end
    // of unbind().
    target.jalledorItemsLabelContainer = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_items_label_container, "field 'jalledorItemsLabelContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviousOrderDetailActivity target = this.target;
    // Fails on a second call because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, so afterwards none of the 34 fields
    // still refers to a view.
    target.toolbarTitleText = null;
    target.toolbarEditContentButton = null;
    target.toolbar = null;
    target.itemContainer = null;
    target.jalledorCartCard = null;
    target.addressFullname = null;
    target.address1 = null;
    target.cityProvincePostalCountry = null;
    target.billingAddressFullname = null;
    target.billingAddress1 = null;
    target.billingCityProvincePostalCountry = null;
    target.shippingMethodContainer = null;
    target.creditCardName = null;
    target.paymentInstrumentInfo = null;
    target.shippingAndPaymentCard = null;
    target.itemSubtotal = null;
    target.tax = null;
    target.shippingLabel = null;
    target.jalledorShipping = null;
    target.storeCreditLabel = null;
    target.storeCredit = null;
    target.storeCreditContainer = null;
    target.orderTotal = null;
    target.totalsCard = null;
    target.generalContainer = null;
    target.jalledorShippingDiscountShipping = null;
    target.jalledorShippingDiscountContainer = null;
    target.jalledorItemSubtotalPrice = null;
    target.jalledorSubtotalLabel = null;
    target.jalledorSubtotal = null;
    target.promo = null;
    target.promoContainer = null;
    target.appliedPromoLabel = null;
    target.jalledorItemsLabelContainer = null;
  }
}
