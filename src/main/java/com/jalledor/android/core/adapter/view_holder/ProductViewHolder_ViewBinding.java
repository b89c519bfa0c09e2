/*
 * Connects each view field of a ProductViewHolder to its view in the row layout and later clears
 * them. The constructor looks up every view by its R.id inside the source view, checks its type
 * and writes it into the matching field of the target. unbind sets all those fields back to null
 * and forgets the target, so it can run only once per binding.
 */
package com.jalledor.android.core.adapter.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalledor.android.core.R;

public class ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which holder to clear. It is set to null on the first unbind, which marks
   * the bindings as cleared.
   */
  private ProductViewHolder target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class makes the helper throw, and
   * the quoted field name is used in its message. Every field is filled before the constructor
   * returns.
   */
  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.calloutStickerSign = Utils.findRequiredViewAsType(source, R.id.callout_sticker_sign, "field 'calloutStickerSign'", AppCompatTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
    target.itemCompareAtPrice = Utils.findRequiredViewAsType(source, R.id.item_compare_at_price, "field 'itemCompareAtPrice'", AppCompatTextView.class);
    target.productPromoCopy = Utils.findRequiredViewAsType(source, R.id.product_promo_copy, "field 'productPromoCopy'", AppCompatTextView.class);
    target.captionStickerSignIcon = Utils.findRequiredViewAsType(source, R.id.caption_sticker_sign_icon, "field 'captionStickerSignIcon'", AppCompatImageView.class);
    target.captionStickerSignTextView = Utils.findRequiredViewAsType(source, R.id.caption_sticker_sign_textview, "field 'captionStickerSignTextView'", AppCompatTextView.class);
    target.captionStickerSign = Utils.findRequiredViewAsType(source, R.id.caption_sticker_sign, "field 'captionStickerSign'", LinearLayout.class);
    target.tvMoreBundles = Utils.findRequiredViewAsType(source, R.id.tv_more_bundles, "field 'tvMoreBundles'", AppCompatTextView.class);
    target.cl_variants = Utils.findRequiredViewAsType(source, R.id.cl_variants, "field 'cl_variants'", ConstraintLayout.class);
    target.ivAllVariants = Utils.findRequiredViewAsType(source, R.id.iv_variant_open_all, "field 'ivAllVariants'", AppCompatImageView.class);
    target.ivCloseAllVariants = Utils.findRequiredViewAsType(source, R.id.iv_variant_close_all, "field 'ivCloseAllVariants'", AppCompatImageView.class);
    target.rvVariants = Utils.findRequiredViewAsType(source, R.id.rvVariants, "field 'rvVariants'", RecyclerView.class);
    target.tvQuickAdd = Utils.findRequiredViewAsType(source, R.id.tv_quick_add, "field 'tvQuickAdd'", AppCompatTextView.class);
    target.clQuickAdd = Utils.findRequiredViewAsType(source, R.id.cl_quick_add, "field 'clQuickAdd'", ConstraintLayout.class);
    target.clQuantity = Utils.findRequiredViewAsType(source, R.id.cl_quantity, "field 'clQuantity'", ConstraintLayout.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", AppCompatImageView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", AppCompatTextView.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", AppCompatImageView.class);
    // This field is declared as a plain View, so the untyped lookup is used and no class check is
    // done.
    target.grayLineBorder = Utils.findRequiredView(source, R.id.gray_line_border, "field 'grayLineBorder'");
    target.quickAddProgressbar = Utils.findRequiredViewAsType(source, R.id.quick_add_progress, "field 'quickAddProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    // A second unbind throws instead of silently repeating the work, because the target was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any bind or click handler that touches these fields would hit null views, so
    // unbind must come after the holder's last use.
    target.productImage = null;
    target.calloutStickerSign = null;
    target.itemName = null;
    target.itemPrice = null;
    target.itemCompareAtPrice = null;
    target.productPromoCopy = null;
    target.captionStickerSignIcon = null;
    target.captionStickerSignTextView = null;
    target.captionStickerSign = null;
    target.tvMoreBundles = null;
    target.cl_variants = null;
    target.ivAllVariants = null;
    target.ivCloseAllVariants = null;
    target.rvVariants = null;
    target.tvQuickAdd = null;
    target.clQuickAdd = null;
    target.clQuantity = null;
    target.btnMinus = null;
    target.tvQuantity = null;
    target.btnPlus = null;
    target.grayLineBorder = null;
    target.quickAddProgressbar = null;
  }
}
