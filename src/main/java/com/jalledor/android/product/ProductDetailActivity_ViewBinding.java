/*
 * Connects a ProductDetailActivity to its inflated layout: the constructor looks up thirty-one
 * views by resource ID and assigns each to a field of the activity, and unbind sets all of them
 * back to null. No click listeners are attached here, so unbind only has fields to clear. Each
 * lookup is required: a missing ID or a view of the wrong class throws while binding, and the
 * message names the field. Call unbind at most once, after the constructor.
 */
package com.jalledor.android.product;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.AppResources;
import com.jalledor.android.core.view.QuantityPicker;
import com.jalledor.android.core.view.SquareRecyclerView;
import com.jalledor.android.core.view.TouchImageView;
import com.jalledor.android.core.pageindicator.PageIndicatorView;

public final class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // The quoted field description is used only to build the exception message when this view
        // is missing or mistyped.
        target.cartCounter = Utils.findRequiredViewAsType(source, AppResources.Id.cart_counter, "field 'cartCounter'", TextView.class);
        // This screen's toolbar uses the toolbar ID, not toolbar_with_title as on the taxon
        // screens, so the layout must define that ID.
        target.toolbar = Utils.findRequiredViewAsType(source, AppResources.Id.toolbar, "field 'toolbar'", Toolbar.class);
        target.productDetailName = Utils.findRequiredViewAsType(source, AppResources.Id.product_detail_name, "field 'productDetailName'", TextView.class);
        target.captionStickerSignIcon = Utils.findRequiredViewAsType(source, AppResources.Id.caption_sticker_sign_icon, "field 'captionStickerSignIcon'", ImageView.class);
        target.captionStickerSignTextview = Utils.findRequiredViewAsType(source, AppResources.Id.caption_sticker_sign_textview, "field 'captionStickerSignTextview'", TextView.class);
        target.captionStickerSign = Utils.findRequiredViewAsType(source, AppResources.Id.caption_sticker_sign, "field 'captionStickerSign'", LinearLayout.class);
        target.calloutStickerSign = Utils.findRequiredViewAsType(source, AppResources.Id.callout_sticker_sign, "field 'calloutStickerSign'", TextView.class);
        // Price and compare-at price are two separate TextViews; this binding only finds them and
        // sets no text.
        target.itemPrice = Utils.findRequiredViewAsType(source, AppResources.Id.item_price, "field 'itemPrice'", TextView.class);
        target.itemCompareAtPrice = Utils.findRequiredViewAsType(source, AppResources.Id.item_compare_at_price, "field 'itemCompareAtPrice'", TextView.class);
        // The row and the table are two distinct IDs, and both must be LinearLayouts.
        target.discountTableRowLayout = Utils.findRequiredViewAsType(source, AppResources.Id.discount_table_row, "field 'discountTableRowLayout'", LinearLayout.class);
        target.discountTableLayout = Utils.findRequiredViewAsType(source, AppResources.Id.discount_table_layout, "field 'discountTableLayout'", LinearLayout.class);
        target.customerLimit = Utils.findRequiredViewAsType(source, AppResources.Id.customer_limit, "field 'customerLimit'", TextView.class);
        target.orderLimit = Utils.findRequiredViewAsType(source, AppResources.Id.order_limit, "field 'orderLimit'", TextView.class);
        target.selectedStyleLabel = Utils.findRequiredViewAsType(source, AppResources.Id.selected_style_label, "field 'selectedStyleLabel'", TextView.class);
        target.variantSpinner = Utils.findRequiredViewAsType(source, AppResources.Id.variant_spinner, "field 'variantSpinner'", Spinner.class);
        // QuantityPicker is a custom view class, so the layout must declare that class or a
        // subclass at this ID for the cast to pass.
        target.quantityPicker = Utils.findRequiredViewAsType(source, AppResources.Id.quantityPicker, "field 'quantityPicker'", QuantityPicker.class);
        // zoomContainer and imageZoom are separate lookups, so the layout needs both IDs.
        target.zoomContainer = Utils.findRequiredViewAsType(source, AppResources.Id.zoom_container, "field 'zoomContainer'", FrameLayout.class);
        // TouchImageView is checked the same way; a plain ImageView at image_zoom would fail the
        // cast.
        target.imageZoom = Utils.findRequiredViewAsType(source, AppResources.Id.image_zoom, "field 'imageZoom'", TouchImageView.class);
        target.buttonDetailAddToCart = Utils.findRequiredViewAsType(source, AppResources.Id.button_detail_add_to_cart, "field 'buttonDetailAddToCart'", Button.class);
        // SquareRecyclerView is required here, not just RecyclerView, since the field is typed as
        // the custom class.
        target.imagesRecyclerView = Utils.findRequiredViewAsType(source, AppResources.Id.images_recycler_view, "field 'imagesRecyclerView'", SquareRecyclerView.class);
        // The view must be a PageIndicatorView or a subclass, or the cast throws.
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, AppResources.Id.page_indicator, "field 'pageIndicatorView'", PageIndicatorView.class);
        // shareButton must be an AppCompatButton, while buttonDetailAddToCart above only needs to
        // be a Button.
        target.shareButton = Utils.findRequiredViewAsType(source, AppResources.Id.share_button, "field 'shareButton'", AppCompatButton.class);
        // These two fields are typed only as ViewGroup, so any container class in the layout
        // satisfies these lookups.
        target.transitionContainer = Utils.findRequiredViewAsType(source, AppResources.Id.transition_container, "field 'transitionContainer'", ViewGroup.class);
        target.spinnersContainer = Utils.findRequiredViewAsType(source, AppResources.Id.spinners_layout, "field 'spinnersContainer'", ViewGroup.class);
        // findRequiredView checks only that the view exists. With no cast, any View class is
        // accepted for bundleCrossBox, and likewise for bundleCrossItem below.
        target.bundleCrossBox = Utils.findRequiredView(source, AppResources.Id.bundle_cross_box, "field 'bundleCrossBox'");
        target.bundleCrossImage = Utils.findRequiredViewAsType(source, AppResources.Id.bundle_cross_image, "field 'bundleCrossImage'", ImageView.class);
        target.bundleCrossItemPrice = Utils.findRequiredViewAsType(source, AppResources.Id.bundle_cross_item_price, "field 'bundleCrossItemPrice'", TextView.class);
        target.bundleCrossItemName = Utils.findRequiredViewAsType(source, AppResources.Id.bundle_cross_item_name, "field 'bundleCrossItemName'", TextView.class);
        target.bundleCrossItem = Utils.findRequiredView(source, AppResources.Id.bundle_cross_item, "field 'bundleCrossItem'");
        target.infoImageView = Utils.findRequiredViewAsType(source, AppResources.Id.iv_info, "field 'infoImageView'", ImageView.class);
        // The description WebView is a required view like the others, so the layout must always
        // include it.
        target.descriptionWebView = Utils.findRequiredViewAsType(source, AppResources.Id.wv_description, "field 'descriptionWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw at the check above.
        this.target = null;

        // After this, all the activity's view fields are null, so code that reads them after
        // unbind must check for null.
        target.cartCounter = null;
        target.toolbar = null;
        target.productDetailName = null;
        target.captionStickerSignIcon = null;
        target.captionStickerSignTextview = null;
        target.captionStickerSign = null;
        target.calloutStickerSign = null;
        target.itemPrice = null;
        target.itemCompareAtPrice = null;
        target.discountTableRowLayout = null;
        target.discountTableLayout = null;
        target.customerLimit = null;
        target.orderLimit = null;
        target.selectedStyleLabel = null;
        target.variantSpinner = null;
        target.quantityPicker = null;
        target.zoomContainer = null;
        target.imageZoom = null;
        target.buttonDetailAddToCart = null;
        target.imagesRecyclerView = null;
        target.pageIndicatorView = null;
        target.shareButton = null;
        target.transitionContainer = null;
        target.spinnersContainer = null;
        target.bundleCrossBox = null;
        target.bundleCrossImage = null;
        target.bundleCrossItemPrice = null;
        target.bundleCrossItemName = null;
        target.bundleCrossItem = null;
        target.infoImageView = null;
        target.descriptionWebView = null;
    }
}
