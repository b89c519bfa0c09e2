/*
 * Binds a ShoppingCartActivity to its cart screen: the toolbar, empty-cart label, savings and
 * free-shipping widgets, the line-item container, promo-code entry and applied-promo display, the
 * totals rows and the checkout button. The constructor reads each view by id from AppResources.Id
 * and stores it in the activity. It also attaches debounced click handlers that call clearCoupon
 * and applyCoupon on the activity. unbind nulls every field, then removes both listeners through
 * the views this binding saved, and can run only once.
 */
package com.jalledor.android.checkout.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.EditTextBackEvent;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Two views are also held here, not only in the activity: the clear-coupon image, which is
   * stored in target.clearImage too, and the apply button, which has no activity field at all.
   * unbind needs both to remove their listeners.
   */
  private View clearImageView;
  private View applyCouponButton;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // Ids here come from AppResources.Id, not CheckoutResources.ResourceIds as in the other
    // checkout bindings. Each lookup throws IllegalStateException when the id is missing or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_title_text, "field 'title'", TextView.class);
    target.EditOrSaveButton = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar_edit_content_button, "field 'EditOrSaveButton'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyCartLabel = Utils.findRequiredViewAsType(source, AppResources.Id.empty_cart_label, "field 'emptyCartLabel'", TextView.class);
    target.cartTotalSavings = Utils.findRequiredViewAsType(source, AppResources.Id.cart_total_savings, "field 'cartTotalSavings'", TextView.class);
    // findRequiredView does no type check, so this field takes any View and only the presence of
    // the id is verified.
    target.cartTotalSavingsLayout = Utils.findRequiredView(source, AppResources.Id.cart_total_savings_layout, "field 'cartTotalSavingsLayout'");
    target.freeShippingCaption = Utils.findRequiredViewAsType(source, AppResources.Id.free_shipping_caption, "field 'freeShippingCaption'", TextView.class);
    target.freeShippingProgressBar = Utils.findRequiredViewAsType(source, AppResources.Id.free_shipping_progress_bar, "field 'freeShippingProgressBar'", ProgressBar.class);
    target.shoppingCartList = Utils.findRequiredViewAsType(source, AppResources.Id.shopping_cart_list, "field 'shoppingCartList'", LinearLayout.class);
    // promoCode must be an EditTextBackEvent; a plain EditText at this id fails the type check.
    target.promoCode = Utils.findRequiredViewAsType(source, AppResources.Id.promo_code, "field 'promoCode'", EditTextBackEvent.class);
    target.promoCodeContainer = Utils.findRequiredViewAsType(source, AppResources.Id.promo_code_container, "field 'promoCodeContainer'", LinearLayout.class);
    // The clear image needs both a typed field and a click handler. So it is found once as a View,
    // cast into target.clearImage, and that same view keeps the listener; a missing id reports
    // both the field and clearCoupon in its message.
    View view = Utils.findRequiredView(source, AppResources.Id.clear_image, "field 'clearImage' and method 'clearCoupon'");
    target.clearImage = Utils.castView(view, AppResources.Id.clear_image, "field 'clearImage'", ImageView.class);
    clearImageView = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind removes the listener. Debouncing keeps rapid repeat taps from each reaching
    // clearCoupon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCoupon();
      }
    });
    target.promotionLabel = Utils.findRequiredViewAsType(source, AppResources.Id.promotion_label, "field 'promotionLabel'", TextView.class);
    target.appliedPromoLabel = Utils.findRequiredViewAsType(source, AppResources.Id.applied_promo_label, "field 'appliedPromoLabel'", TextView.class);
    target.appliedPromoContainer = Utils.findRequiredViewAsType(source, AppResources.Id.applied_promo_container, "field 'appliedPromoContainer'", RelativeLayout.class);
    target.subTotalLabel = Utils.findRequiredViewAsType(source, AppResources.Id.subtotal_label, "field 'subTotalLabel'", TextView.class);
    target.promotion = Utils.findRequiredViewAsType(source, AppResources.Id.promotion, "field 'promotion'", TextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, AppResources.Id.subtotal, "field 'subtotal'", TextView.class);
    target.jalledorCart = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_cart, "field 'jalledorCart'", CardView.class);
    // The view with id button_checkout is stored in the field named addToCart, so trace this
    // button by its id rather than by the field name.
    target.addToCart = Utils.findRequiredViewAsType(source, AppResources.Id.button_checkout, "field 'addToCart'", Button.class);
    target.shippingLabel = Utils.findRequiredViewAsType(source, AppResources.Id.shipping_label, "field 'shippingLabel'", TextView.class);
    target.shipping = Utils.findRequiredViewAsType(source, AppResources.Id.shipping, "field 'shipping'", TextView.class);
    target.jalledorItemTotalLabel = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_item_total_label, "field 'jalledorItemTotalLabel'", TextView.class);
    target.jalledorItemTotal = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_item_total, "field 'jalledorItemTotal'", TextView.class);
    target.jalledorTotals = Utils.findRequiredViewAsType(source, AppResources.Id.jalledor_totals, "field 'jalledorTotals'", LinearLayout.class);
    target.orderSubtotal = Utils.findRequiredViewAsType(source, AppResources.Id.order_subtotal, "field 'orderSubtotal'", TextView.class);
    target.cartScrollview = Utils.findRequiredViewAsType(source, AppResources.Id.cart_scrollview, "field 'cartScrollview'", ScrollView.class);
    target.shippingDiscountLabel = Utils.findRequiredViewAsType(source, AppResources.Id.shipping_discount_label, "field 'shippingDiscountLabel'", TextView.class);
    target.shippingDiscount = Utils.findRequiredViewAsType(source, AppResources.Id.shipping_discount, "field 'shippingDiscount'", TextView.class);
    // The local view variable is reused for the apply button. This button is found only for its
    // click and gets no activity field, so applyCouponButton is the only reference unbind has to
    // detach it.
    view = Utils.findRequiredView(source, AppResources.Id.apply_coupon_code_button, "method 'applyCoupon'");
    applyCouponButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyCoupon();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and then nulling this.target means a second unbind throws IllegalStateException
    // instead of nulling the fields again.
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-nine view fields set in the constructor are cleared here, in the same order; a
    // field added to the constructor needs a matching line here.
    target.title = null;
    target.EditOrSaveButton = null;
    target.toolbar = null;
    target.emptyCartLabel = null;
    target.cartTotalSavings = null;
    target.cartTotalSavingsLayout = null;
    target.freeShippingCaption = null;
    target.freeShippingProgressBar = null;
    target.shoppingCartList = null;
    target.promoCode = null;
    target.promoCodeContainer = null;
    target.clearImage = null;
    target.promotionLabel = null;
    target.appliedPromoLabel = null;
    target.appliedPromoContainer = null;
    target.subTotalLabel = null;
    target.promotion = null;
    target.subtotal = null;
    target.jalledorCart = null;
    target.addToCart = null;
    target.shippingLabel = null;
    target.shipping = null;
    target.jalledorItemTotalLabel = null;
    target.jalledorItemTotal = null;
    target.jalledorTotals = null;
    target.orderSubtotal = null;
    target.cartScrollview = null;
    target.shippingDiscountLabel = null;
    target.shippingDiscount = null;

    // The listeners are removed after the fields, through the views this binding kept.
    // clearImageView still points at the clear image even though target.clearImage is already
    // null.
    clearImageView.setOnClickListener(null);
    clearImageView = null;
    applyCouponButton.setOnClickListener(null);
    applyCouponButton = null;
  }
}
