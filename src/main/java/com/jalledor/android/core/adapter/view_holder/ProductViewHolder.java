/*
 * Binds a Product into one list row and drives the row's quick-add cart controls. bind fills in
 * the image, name, price, compare-at price, stickers, variant swatches and promo copy, and chooses
 * which parts to show from the row's view type. bindQuickAdd runs bind first and then sets the
 * quick-add area to one of several states: sold out, open the product, an add label, or minus/plus
 * controls showing the cart quantity. Each quantity tap updates the on-screen count at once and
 * pushes a QuantityChange into a subject, which passes only the settled value to the
 * QuickAddListener. Variant and row taps are sent to the other two listeners with the current
 * adapter position.
 */
package com.jalledor.android.core.adapter.view_holder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jalledor.android.core.R;
import com.jalledor.android.core.R2;
import com.jalledor.android.core.adapter.VariantShowListener;
import com.jalledor.android.core.adapter.VariantAdapter;
import com.jalledor.android.core.adapter.QuantityChange;
import com.jalledor.android.core.adapter.QuickAddListener;
import com.jalledor.android.core.adapter.VariantType;
import com.jalledor.android.core.model.LineItem;
import com.jalledor.android.core.model.Variant;
import com.jalledor.android.core.model.product.Product;
import com.jalledor.android.core.util.PriceFormatter;
import com.jalledor.android.core.util.ProductUtils;
import com.jalledor.android.core.util.VariantUtils;
import com.jalledor.android.core.view.listener.PositionClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductViewHolder extends BindableViewHolder<Product> {
    @BindView(R2.id.product_image)
    protected ImageView productImage;

    @BindView(R2.id.callout_sticker_sign)
    protected AppCompatTextView calloutStickerSign;

    @BindView(R2.id.item_name)
    protected AppCompatTextView itemName;

    @BindView(R2.id.item_price)
    protected AppCompatTextView itemPrice;

    @BindView(R2.id.item_compare_at_price)
    protected AppCompatTextView itemCompareAtPrice;

    @BindView(R2.id.product_promo_copy)
    protected AppCompatTextView productPromoCopy;

    @BindView(R2.id.caption_sticker_sign_icon)
    protected AppCompatImageView captionStickerSignIcon;

    @BindView(R2.id.caption_sticker_sign_textview)
    protected AppCompatTextView captionStickerSignTextView;

    @BindView(R2.id.caption_sticker_sign)
    protected LinearLayout captionStickerSign;

    @BindView(R2.id.tv_more_bundles)
    protected AppCompatTextView tvMoreBundles;

    @BindView(R2.id.cl_variants)
    protected ConstraintLayout cl_variants;

    @BindView(R2.id.iv_variant_open_all)
    protected AppCompatImageView ivAllVariants;

    @BindView(R2.id.iv_variant_close_all)
    protected AppCompatImageView ivCloseAllVariants;

    @BindView(R2.id.rvVariants)
    protected RecyclerView rvVariants;

    @BindView(R2.id.tv_quick_add)
    protected AppCompatTextView tvQuickAdd;

    @BindView(R2.id.cl_quick_add)
    protected ConstraintLayout clQuickAdd;

    @BindView(R2.id.cl_quantity)
    protected ConstraintLayout clQuantity;

    @BindView(R2.id.btn_minus)
    protected AppCompatImageView btnMinus;

    @BindView(R2.id.tv_quantity)
    protected AppCompatTextView tvQuantity;

    @BindView(R2.id.btn_plus)
    protected AppCompatImageView btnPlus;

    @BindView(R2.id.gray_line_border)
    protected View grayLineBorder;

    @BindView(R2.id.quick_add_progress)
    protected ProgressBar quickAddProgressbar;

    private final PositionClickListener positionListener;

    private final VariantShowListener variantListener;

    private final QuickAddListener quickAddListener;

    /**
     * Created once per holder in the constructor and shared by every quick-add and minus/plus
     * handler, so changes from successive binds pass through the same debounce.
     */
    private PublishSubject<QuantityChange> quantitySubject;

    @SuppressLint("CheckResult")
    public ProductViewHolder(View itemView, PositionClickListener positionListener, VariantShowListener variantListener,
                             QuickAddListener quickAddListener) {
        super(itemView);
        this.positionListener = positionListener;
        this.variantListener = variantListener;
        this.quickAddListener = quickAddListener;

        // quantity changes are debounced before they reach the listener
        quantitySubject = PublishSubject.create();
        // debounce passes a change on only after one second with no newer one. For example, three
        // quick plus taps from 1 emit 2, 3 and 4, and only 4 is dispatched. distinctUntilChanged
        // then drops a change equal, by QuantityChange's equals, to the previous one dispatched,
        // and observeOn delivers the result on the main thread.
        quantitySubject.debounce(1, TimeUnit.SECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(q -> dispatchQuickAdd(q));
    }

    /**
     * Runs one second or more after the tap, so getAdapterPosition gives the row's position at
     * dispatch time, not at tap time. A change with a null variant id or null quantity is dropped
     * silently.
     */
    private void dispatchQuickAdd(QuantityChange q) throws Exception {
        if (q.getVariantId() != null && q.getQuantity() != null) {
            quickAddListener.onQuickAddClicked(q.getVariantId(), q.getQuantity(), q.getProduct(), getAdapterPosition());
        }
    }

    @Override
    public void bind(Product product) {
        int viewType = getItemViewType();
        Glide.with(itemView)
                .load(product.getDisplayImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .fallback(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(productImage);
        itemName.setText(product.getName());


        // The display price is preferred, with an optional label appended after a space. When
        // there is no display price, the raw price is formatted instead and no label is added.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(product.getDisplayPrice())) {
            spannableStringBuilder.append(product.getDisplayPrice());
            if (!TextUtils.isEmpty(product.getDisplayPriceLabel())) {
                spannableStringBuilder.append(" ");// small space betwen words
                spannableStringBuilder.append(product.getDisplayPriceLabel());
                // The label span covers the last endPosition characters. For "$10.00" plus " each"
                // the builder holds 11 characters, so the 14dp span covers positions 7 to 11,
                // which is "each".
                int endPosition = product.getDisplayPriceLabel().length();
                AbsoluteSizeSpan text14span = new AbsoluteSizeSpan(14, true);
                spannableStringBuilder.setSpan(text14span, spannableStringBuilder.length() - endPosition, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannableStringBuilder.append(PriceFormatter.format(product.getPrice()));
        }
        itemPrice.setText(spannableStringBuilder);

        if (!TextUtils.isEmpty(product.getCompareAtPrice())) {
            itemCompareAtPrice.setText(product.getCompareAtPrice());
        } else {
            itemCompareAtPrice.setText("");
        }
        // The compare-at view is always visible and simply holds empty text when there is no
        // compare price.
        itemCompareAtPrice.setVisibility(View.VISIBLE);

        // Hidden first, so the callout appears only when the sticker has both non-empty text and a
        // background color. Color.parseColor throws on a string it cannot parse.
        calloutStickerSign.setVisibility(View.GONE);
        if (product.getStickers() != null && product.getStickers().getCallout() != null) {
            StringBuilder calloutStringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(product.getStickers().getCallout().getText())) {
                calloutStringBuilder.append(product.getStickers().getCallout().getText());
            }
            if (calloutStringBuilder.length() > 0) {
                if (!TextUtils.isEmpty(product.getStickers().getCallout().getBackgroundColor())) {
                    calloutStickerSign.setText(calloutStringBuilder);
                    calloutStickerSign.setBackgroundColor(Color.parseColor(product.getStickers().getCallout().getBackgroundColor()));
                    calloutStickerSign.setVisibility(View.VISIBLE);
                }
            }
        } else {
            calloutStickerSign.setVisibility(View.GONE);
        }

        // The caption shows whenever a caption object exists, even with empty text. Its icon is
        // loaded and shown only when an icon URL is present.
        if (product.getStickers() != null && product.getStickers().getCaption() != null) {
            if (!TextUtils.isEmpty(product.getStickers().getCaption().getText())) {
                captionStickerSignTextView.setText(product.getStickers().getCaption().getText());
            } else {
                captionStickerSignTextView.setText("");
            }
            if (!TextUtils.isEmpty(product.getStickers().getCaption().getBackgroundColor())) {
                captionStickerSign.setBackgroundColor(Color.parseColor(product.getStickers().getCaption().getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(product.getStickers().getCaption().getIconUrl())) {
                Glide.with(itemView)
                        .load(product.getStickers().getCaption().getIconUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(captionStickerSignIcon);

                captionStickerSignIcon.setVisibility(View.VISIBLE);
            } else {
                captionStickerSignIcon.setVisibility(View.GONE);
            }

            captionStickerSign.setVisibility(View.VISIBLE);
        } else {
            captionStickerSign.setVisibility(View.GONE);
        }

        // For a bundle, the row shows the item count instead of variant swatches.
        if (ProductUtils.isBundle(product)) {
            String s = itemView.getContext().getString(R.string.bundle_number_items, product.getBundleDefaultQuantity());
            tvMoreBundles.setText(s);
            cl_variants.setVisibility(View.INVISIBLE);
        } else if (product.isHasVariants()) {
            tvMoreBundles.setText("");

            List<Variant> variants = null;
            if (product.getVariants() != null) {
                variants = ProductUtils.filterAvailableVariants(product.getVariants());
            }
            if (variants != null && variants.size() > 0) {
                int variantsSize = variants.size();
                // When no variant is marked selected, the first available one is marked selected
                // on the model itself, so the Product carries that choice afterwards.
                int selectedVariantPos = ProductUtils.getSelectedVariantPosition(variants);
                if (selectedVariantPos == -1) {
                    selectedVariantPos = 0;
                    variants.get(0).setSelected(true);
                }
                VariantType variantType = ProductUtils.getVariantType(variants);
                // Swatches are shown only when all available variants share one type. For MIXED,
                // the options text is shown in tvMoreBundles instead.
                if (variantType != VariantType.MIXED) {
                    int visibleItems;
                    // At most 4 swatches are shown when the type supports it, otherwise 3, and
                    // never more than there are variants. For example, 2 variants with a cap of 4
                    // gives 2.
                    if (VariantUtils.supportsVisibleCount(variantType, 4))
                        visibleItems = 4;
                    else
                        visibleItems = 3;
                    if (variantsSize < visibleItems)
                        visibleItems = variantsSize;

                    List<Variant> variantList = variants.subList(0, visibleItems);
                    rvVariants.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
                    // A tap inside the swatch adapter opens the full variant list through the same
                    // listener as the open button.
                    rvVariants.setAdapter(new VariantAdapter(variantList, variantType, () -> openVariants(product)));

                    Variant selectedVariant = variants.get(selectedVariantPos);

                    // Replaces the product-level image loaded at the top of bind with the selected
                    // variant's image.
                    Glide.with(itemView)
                            .load(ProductUtils.getVariantImage(selectedVariant))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.placeholder)
                                    .fallback(R.drawable.placeholder)
                                    .error(R.drawable.placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(productImage);
                    // The selected variant's price overrides the product-level price text set
                    // earlier in bind: its display price, else its price formatted, as above.
                    if (selectedVariant.getDisplay_price() != null)
                        itemPrice.setText(selectedVariant.getDisplay_price());
                    else if (selectedVariant.getPrice() != null)
                        itemPrice.setText(PriceFormatter.format(selectedVariant.getPrice()));
                } else {
                    tvMoreBundles.setText(product.getVariantsOptionText());
                }
                ivAllVariants.setOnClickListener(v -> openVariantsFromButton(product, v));
                ivCloseAllVariants.setOnClickListener(v -> closeVariants(product, v));

                rvVariants.setVisibility(variantType != VariantType.MIXED ? View.VISIBLE : View.GONE);
                // The open button appears only for more than one variant, a non-MIXED type and a
                // closed tooltip. The close button appears only while the tooltip is open.
                ivAllVariants.setVisibility(variantsSize > 1 && variantType != VariantType.MIXED && !product.isTooltipOpened() ? View.VISIBLE : View.GONE);
                ivCloseAllVariants.setVisibility(product.isTooltipOpened() ? View.VISIBLE : View.INVISIBLE);
            } else {
                ivAllVariants.setVisibility(View.INVISIBLE);
                ivCloseAllVariants.setVisibility(View.INVISIBLE);
            }
        }

        if (product.getPromoCopy() != null) {
            StringBuilder promoCopyStringBuilder = new StringBuilder();
            // The two promo lines are joined with a newline only when both are non-empty. With
            // just one line, that line is shown alone.
            if (!TextUtils.isEmpty(product.getPromoCopy().line1))
                promoCopyStringBuilder.append(product.getPromoCopy().line1);
            if (!TextUtils.isEmpty(product.getPromoCopy().line2)) {
                if (promoCopyStringBuilder.length() > 0)
                    promoCopyStringBuilder.append("\n");
                promoCopyStringBuilder.append(product.getPromoCopy().line2);
            }
            productPromoCopy.setText(promoCopyStringBuilder.toString());
        } else {
            productPromoCopy.setText("");
        }
        // Runs after the bundle and variant branches and so overrides the visibility set there. In
        // view types 6 and 1 the variants area is visible when the product has variants and
        // invisible otherwise, and in all other types it is gone. The promo copy shows only in
        // types 6 and 7.
        cl_variants.setVisibility(viewType == 6 || viewType == 1 ? product.isHasVariants() ? View.VISIBLE : View.INVISIBLE : View.GONE);
        tvMoreBundles.setVisibility(viewType == 6 || viewType == 1 ? View.VISIBLE : View.GONE);
        productPromoCopy.setVisibility(viewType == 6 || viewType == 7 ? View.VISIBLE : View.GONE);

        // Only the image and the name open the product. Price and sticker taps are not handled
        // here.
        View.OnClickListener onClickListener = v -> onProductClicked(v);
        productImage.setOnClickListener(onClickListener);
        itemName.setOnClickListener(onClickListener);
    }

    /**
     * All three variant handlers pass ivAllVariants as the anchor view. They differ only in the
     * show flag, which is true for open and false for close.
     */
    private void openVariants(Product product) {
        variantListener.onVariantShow(true, product, getAdapterPosition(), ivAllVariants);
    }

    private void openVariantsFromButton(Product product, View v) {
        variantListener.onVariantShow(true, product, getAdapterPosition(), ivAllVariants);
    }

    private void closeVariants(Product product, View v) {
        variantListener.onVariantShow(false, product, getAdapterPosition(), ivAllVariants);
    }

    private void onProductClicked(View v) {
        positionListener.onPositionClicked(getAdapterPosition());
    }

    /**
     * Must follow the normal bind path, because it calls bind itself and then sets the quick-add
     * area. Each branch resets the label text and the click handler, so nothing from an earlier
     * bind of this recycled row remains.
     */
    public void bindQuickAdd(Product product, List<LineItem> lineItems) {
        bind(product);
        quickAddProgressbar.setVisibility(View.GONE);
        grayLineBorder.setVisibility(View.VISIBLE);
        // Sold-out is checked before bundle or variant handling, so a sold-out bundle shows sold
        // out rather than the bundle label.
        if (ProductUtils.isSoldOut(product)) {
            showSoldOut();
        } else if (ProductUtils.isBundle(product)) {
            tvQuickAdd.setText(itemView.getContext().getString(R.string.product_view_holder_view_bundle));
            bindPositionClick();
        } else if (product.isHasVariants() && product.getVariants() != null) {
            List<Variant> variants = product.getVariants();
            List<Variant> quantityAllowedVariants = ProductUtils.filterAvailableVariants(variants);
            // A product whose variants are all filtered out as unavailable is treated as sold out.
            if (quantityAllowedVariants.isEmpty()) {
                showSoldOut();
            } else {
                VariantType variantType = ProductUtils.getVariantType(quantityAllowedVariants);
                if (variantType == VariantType.MIXED) {
                    tvQuickAdd.setText(itemView.getContext().getString(R.string.product_view_holder_view_product));
                    bindPositionClick();
                } else {
                    // The selected variant is looked up in the full variant list, not the filtered
                    // one. Cart membership then decides between the quantity controls and the add
                    // label.
                    Variant selectedVariant = ProductUtils.getSelectedVariant(variants);
                    if (ProductUtils.isInCart(lineItems, selectedVariant)) {
                        setQuickAddState(View.VISIBLE);
                        int quantity = ProductUtils.getCartQuantity(lineItems, selectedVariant);
                        tvQuantity.setText(String.valueOf(quantity));
                        bindQuantityButtons(product, selectedVariant);
                    } else {
                        setQuickAddState(View.GONE);
                        tvQuickAdd.setText(itemView.getContext().getString(R.string.product_view_holder_quick_add));
                        clQuickAdd.setOnClickListener((v) -> onVariantQuickAddClicked(product, selectedVariant, v));
                    }
                }
            }
        } else {
            // A product without variants, or with a null variant list, is added through its master
            // variant.
            Variant master = product.getMaster();
            if (ProductUtils.isVariantSoldOut(master)) {
                showSoldOut();
            } else if (ProductUtils.isInCart(lineItems, master)) {
                setQuickAddState(View.VISIBLE);
                int quantity = ProductUtils.getCartQuantity(lineItems, master);
                tvQuantity.setText(String.valueOf(quantity));
                bindQuantityButtons(product, master);
            } else {
                setQuickAddState(View.GONE);
                tvQuickAdd.setText(itemView.getContext().getString(R.string.product_view_holder_quick_add));
                clQuickAdd.setOnClickListener((v) -> onMasterQuickAddClicked(product, v));
            }
        }

    }

    /**
     * The first add shows quantity 1 and the controls straight away. The change is then queued
     * through the debounce, so a fast plus tap that follows replaces it before dispatch.
     */
    private void onVariantQuickAddClicked(Product product, Variant selectedVariant, View v) {
        setQuickAddState(View.VISIBLE);
        tvQuantity.setText("1");
        bindQuantityButtons(product, selectedVariant);
        quantitySubject.onNext(new QuantityChange(selectedVariant.getId(), 1, product));
        showProgress();
    }

    private void onMasterQuickAddClicked(Product product, View v) {
        setQuickAddState(View.VISIBLE);
        tvQuantity.setText("1");
        bindQuantityButtons(product, product.getMaster());
        quantitySubject.onNext(new QuantityChange(product.getMaster().getId(), 1, product));
        showProgress();

    }

    // the quick add label is shown exactly when the quantity controls are not
    private void setQuickAddState(int quantityVisibility) {
        tvQuickAdd.setVisibility(quantityVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        clQuantity.setVisibility(quantityVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * The handlers capture this product and variant. A later bind replaces them, so taps always
     * act on the latest bound item.
     */
    private void bindQuantityButtons(Product product, Variant selectedVariant) {
        btnMinus.setOnClickListener((v) -> onMinusClicked(selectedVariant, product, v));
        btnPlus.setOnClickListener((v) -> onPlusClicked(product, selectedVariant, v));
    }

    private void onMinusClicked(Variant selectedVariant, Product product, View v) {
        // The current quantity lives only in tvQuantity's text and is parsed back on each tap.
        Integer quantity = Integer.valueOf(tvQuantity.getText().toString());
        // The count never goes below 0. Minus at 1 emits 0 and shows "0", while the quantity
        // controls stay visible.
        if (quantity - 1 <= 0) {
            quantitySubject.onNext(new QuantityChange(selectedVariant.getId(), 0, product));
            tvQuantity.setText("0");
        } else {
            quantitySubject.onNext(new QuantityChange(selectedVariant.getId(), quantity - 1, product));
            tvQuantity.setText(String.valueOf(quantity - 1));
        }
        quickAddProgressbar.setVisibility(View.VISIBLE);
        grayLineBorder.setVisibility(View.INVISIBLE);
    }

    private void onPlusClicked(Product product, Variant selectedVariant, View v) {
        Integer quantity = Integer.valueOf(tvQuantity.getText().toString());
        // A null maximum means no limit. With a maximum of 5 and a count of 5, nothing is emitted
        // and a toast is shown instead.
        if (product.getMaxProductPerOrder() == null || quantity < product.getMaxProductPerOrder()) {
            quantitySubject.onNext(new QuantityChange(selectedVariant.getId(), quantity + 1, product));
            tvQuantity.setText(String.valueOf(quantity + 1));
            quickAddProgressbar.setVisibility(View.VISIBLE);
            grayLineBorder.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(itemView.getContext(), R.string.quick_add_limit_reached, Toast.LENGTH_SHORT).show();
        }
    }

    private void onQuickAddPositionClicked(View v) {
        positionListener.onPositionClicked(getAdapterPosition());
    }

    /**
     * Turns the quick-add area into a plain row click, used for sold-out, bundle and mixed-variant
     * states.
     */
    private void bindPositionClick() {
        clQuickAdd.setOnClickListener((v) -> onQuickAddPositionClicked(v));
    }

    /**
     * Also hides the quantity controls, so only the sold-out label shows.
     */
    private void showSoldOut() {
        tvQuickAdd.setText(itemView.getContext().getString(R.string.product_view_holder_sold_out));
        bindPositionClick();
        setQuickAddState(View.GONE);
    }

    /**
     * The progress bar replaces the gray border line while a change is pending. The next
     * bindQuickAdd hides it again.
     */
    private void showProgress() {
        quickAddProgressbar.setVisibility(View.VISIBLE);
        grayLineBorder.setVisibility(View.INVISIBLE);
    }
}
